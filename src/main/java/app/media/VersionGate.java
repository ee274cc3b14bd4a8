package app.media;

/**
 * Keeps the highest accepted version. It lets an acceptance through only when the flag is set and
 * its version is strictly above that value. Both methods share the instance monitor, so the check
 * and the update happen atomically.
 */
public final class VersionGate {
    /**
     * Starts at 0, so the first accepted version must be at least 1.
     */
    public long lastAcceptedVersion;

    public final synchronized boolean isNewer(TransportAcceptance acceptance, boolean v65KernelTopologyCandidate) {
        return v65KernelTopologyCandidate && acceptance != null && acceptance.getVersion() > this.lastAcceptedVersion;
    }

    public final synchronized TransportAcceptance acceptIfNewer(TransportAcceptance acceptance, boolean v65KernelTopologyCandidate) {
        if (!isNewer(acceptance, v65KernelTopologyCandidate)) {
            return null;
        }
        // Example: with 3 stored, version 3 returns null, and version 4 is stored and returned.
        this.lastAcceptedVersion = acceptance.getVersion();
        return acceptance;
    }
}
