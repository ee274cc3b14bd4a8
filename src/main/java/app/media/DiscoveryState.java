/*
 * Process-wide record of the latest discovery attempt: its status, an error label, timestamps, and
 * the revision and mode of the last accepted policy. The mark methods and recordPolicy update
 * these static fields under the INSTANCE monitor, so the fields set by one call are written
 * together. markFailed leaves the previous policy values in place.
 */
package app.media;

import java.io.IOException;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryState {

    public static final DiscoveryState INSTANCE = new DiscoveryState();

    /**
     * One of "idle", "in_progress", "success" or "failure".
     */
    public static String state = "idle";
    public static String lastError = "";
    public static long startedAt = 0L;
    public static long succeededAt = 0L;
    public static long failedAt = 0L;
    public static long policyRevision = 0L;
    public static String policyDigest = "unknown";

    public final synchronized void markStarted(long now) {
        startedAt = now;
        state = "in_progress";
        lastError = "";
    }

    public final synchronized void markSucceeded(long now, TransportPolicy policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        succeededAt = now;
        policyRevision = policy.getRevision();
        policyDigest = policy.getMode();
        state = "success";
        lastError = "";
    }

    public final synchronized void markFailed(long now, Exception error) {
        Intrinsics.checkNotNullParameter(error, "cause");
        failedAt = now;
        state = "failure";
        // Stores only a fixed label, never the exception's message.
        lastError = classifyError(error);
    }

    public final synchronized void recordPolicy(TransportPolicy policy) {
        Intrinsics.checkNotNullParameter(policy, "policy");
        policyRevision = policy.getRevision();
        policyDigest = policy.getMode();
    }

    /**
     * Checks run in order and the first match wins, so an exception that extends several listed
     * types gets the earliest label. Anything unmatched becomes "state_unavailable".
     */
    public final String classifyError(Exception error) {
        if (error instanceof ConnectionVerifyException) return "tls_rejected";
        if (error instanceof ServiceNotReadyException) return "configuration_unavailable";
        if (error instanceof ServiceConfigUnavailableException) return "discovery_unavailable";
        if (error instanceof CancellationException) return "cancelled";
        if (error instanceof IOException) return "network_unavailable";
        if (error instanceof IllegalArgumentException) return "invalid_configuration";
        return "state_unavailable";
    }
}
