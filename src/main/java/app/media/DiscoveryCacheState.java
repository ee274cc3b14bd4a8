/*
 * Immutable snapshot of thirteen values: envelope, highest, digest and checked, a preferred
 * string, a map of HostAnswer entries keyed by string, four transport-prefixed counterparts of the
 * first four, a refreshAttempted number, and a pendingBootstrap string with its own pendingChecked
 * number. Changes are made by building a new instance through copy() or copy$default, which choose
 * per field between the current value and a supplied one. equals, hashCode and toString cover all
 * thirteen fields, so two states compare equal only when every field matches.
 */
package app.media;

import java.util.Map;

public final class DiscoveryCacheState {
    /**
     * Fields are declared alphabetically, but the constructor, copy, equals, hashCode and toString
     * use another order: envelope, highest, digest, checked, preferred, addresses, the four
     * transport fields, refreshAttempted, pendingBootstrap, pendingChecked. The mask bits in
     * copy$default and in the defaulting constructor follow that constructor order.
     */
    public final Map<String, HostAnswer> addresses;
    public final long checked;
    public final String digest;
    public final String envelope;
    public final long highest;
    public final String pendingBootstrap;
    public final long pendingChecked;
    public final String preferred;
    public final long refreshAttempted;
    public final long transportChecked;
    public final String transportDigest;
    public final String transportEnvelope;
    public final long transportHighest;

    /**
     * Each mask bit, from 1 for envelope up to 4096 for pendingChecked, keeps the receiver's
     * current value for that field and ignores the matching argument; a clear bit takes the
     * argument. Example: mask 2 | 8 = 10 keeps highest and checked from discoveryCacheState and
     * takes the other eleven values from the arguments. The marker argument is never read.
     */
    public static DiscoveryCacheState copy$default(DiscoveryCacheState discoveryCacheState, String envelope, long highest, String digest, long checked, String preferred, Map<String, HostAnswer> addresses, String transportEnvelope, long transportHighest, String transportDigest, long transportChecked, long refreshAttempted, String pendingBootstrap, long pendingChecked, int mask, Object marker) {
        return discoveryCacheState.copy((mask & 1) != 0 ? discoveryCacheState.envelope : envelope, (mask & 2) != 0 ? discoveryCacheState.highest : highest, (mask & 4) != 0 ? discoveryCacheState.digest : digest, (mask & 8) != 0 ? discoveryCacheState.checked : checked, (mask & 16) != 0 ? discoveryCacheState.preferred : preferred, (mask & 32) != 0 ? discoveryCacheState.addresses : addresses, (mask & 64) != 0 ? discoveryCacheState.transportEnvelope : transportEnvelope, (mask & 128) != 0 ? discoveryCacheState.transportHighest : transportHighest, (mask & 256) != 0 ? discoveryCacheState.transportDigest : transportDigest, (mask & 512) != 0 ? discoveryCacheState.transportChecked : transportChecked, (mask & 1024) != 0 ? discoveryCacheState.refreshAttempted : refreshAttempted, (mask & 2048) != 0 ? discoveryCacheState.pendingBootstrap : pendingBootstrap, (mask & 4096) != 0 ? discoveryCacheState.pendingChecked : pendingChecked);
    }

    /**
     * Builds the new instance without validation; the addresses map is passed by reference, so the
     * copy and its source share one map object.
     */
    public final DiscoveryCacheState copy(String envelope, long highest, String digest, long checked, String preferred, Map<String, HostAnswer> addresses, String transportEnvelope, long transportHighest, String transportDigest, long transportChecked, long refreshAttempted, String pendingBootstrap, long pendingChecked) {
        return new DiscoveryCacheState(envelope, highest, digest, checked, preferred, addresses, transportEnvelope, transportHighest, transportDigest, transportChecked, refreshAttempted, pendingBootstrap, pendingChecked);
    }

    /**
     * Lists all thirteen fields in constructor order; the addresses map prints through its own
     * toString.
     */
    public String toString() {
        String envelope = this.envelope;
        long highest = this.highest;
        String digest = this.digest;
        long checked = this.checked;
        String preferred = this.preferred;
        Map<String, HostAnswer> addresses = this.addresses;
        String transportEnvelope = this.transportEnvelope;
        long transportHighest = this.transportHighest;
        String transportDigest = this.transportDigest;
        long transportChecked = this.transportChecked;
        long refreshAttempted = this.refreshAttempted;
        return "DiscoveryCacheState(envelope=" + envelope + ", highest=" + highest + ", digest=" + digest + ", checked=" + checked + ", preferred=" + preferred + ", addresses=" + addresses + ", transportEnvelope=" + transportEnvelope + ", transportHighest=" + transportHighest + ", transportDigest=" + transportDigest + ", transportChecked=" + transportChecked + ", refreshAttempted=" + refreshAttempted + ", pendingBootstrap=" + this.pendingBootstrap + ", pendingChecked=" + this.pendingChecked + ")";
    }

    public int hashCode() {
        // Polynomial hash with multiplier 31 over the constructor order, with long fields passed
        // through Long.hashCode. Every string and the map are dereferenced, so all of them must be
        // non-null when this runs.
        return (((((((((((((((((((((((this.envelope.hashCode() * 31) + Long.hashCode(this.highest)) * 31) + this.digest.hashCode()) * 31) + Long.hashCode(this.checked)) * 31) + this.preferred.hashCode()) * 31) + this.addresses.hashCode()) * 31) + this.transportEnvelope.hashCode()) * 31) + Long.hashCode(this.transportHighest)) * 31) + this.transportDigest.hashCode()) * 31) + Long.hashCode(this.transportChecked)) * 31) + Long.hashCode(this.refreshAttempted)) * 31) + this.pendingBootstrap.hashCode()) * 31) + Long.hashCode(this.pendingChecked);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiscoveryCacheState)) {
            return false;
        }
        DiscoveryCacheState discoveryCacheState = (DiscoveryCacheState) other;
        // Longs compare with ==, while the strings and the map compare through
        // Intrinsics.areEqual, which uses equals(). Map equality compares entries, so HostAnswer's
        // own equals decides whether two address maps match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.envelope, discoveryCacheState.envelope) && this.highest == discoveryCacheState.highest && kotlin.jvm.internal.Intrinsics.areEqual(this.digest, discoveryCacheState.digest) && this.checked == discoveryCacheState.checked && kotlin.jvm.internal.Intrinsics.areEqual(this.preferred, discoveryCacheState.preferred) && kotlin.jvm.internal.Intrinsics.areEqual(this.addresses, discoveryCacheState.addresses) && kotlin.jvm.internal.Intrinsics.areEqual(this.transportEnvelope, discoveryCacheState.transportEnvelope) && this.transportHighest == discoveryCacheState.transportHighest && kotlin.jvm.internal.Intrinsics.areEqual(this.transportDigest, discoveryCacheState.transportDigest) && this.transportChecked == discoveryCacheState.transportChecked && this.refreshAttempted == discoveryCacheState.refreshAttempted && kotlin.jvm.internal.Intrinsics.areEqual(this.pendingBootstrap, discoveryCacheState.pendingBootstrap) && this.pendingChecked == discoveryCacheState.pendingChecked;
    }

    /**
     * Stores every argument as given, with no null checks and no copy of the map.
     */
    public DiscoveryCacheState(String envelope, long highest, String digest, long checked, String preferred, Map<String, HostAnswer> addresses, String transportEnvelope, long transportHighest, String transportDigest, long transportChecked, long refreshAttempted, String pendingBootstrap, long pendingChecked) {
        this.envelope = envelope;
        this.highest = highest;
        this.digest = digest;
        this.checked = checked;
        this.preferred = preferred;
        this.addresses = addresses;
        this.transportEnvelope = transportEnvelope;
        this.transportHighest = transportHighest;
        this.transportDigest = transportDigest;
        this.transportChecked = transportChecked;
        this.refreshAttempted = refreshAttempted;
        this.pendingBootstrap = pendingBootstrap;
        this.pendingChecked = pendingChecked;
    }

    // Arguments whose bit is set in the mask fall back to empty strings, an empty map or zero.
    public DiscoveryCacheState(String envelope, long highest, String digest, long checked, String preferred, Map<String, HostAnswer> addresses, String transportEnvelope, long transportHighest, String transportDigest, long transportChecked, long refreshAttempted, String pendingBootstrap, long pendingChecked, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 are not consulted here, so envelope, highest, digest and checked
        // always come from the arguments. Example: mask 2048 | 4096 replaces only pendingBootstrap
        // and pendingChecked and keeps every other argument.
        this(envelope, highest, digest, checked, (mask & 16) != 0 ? "" : preferred, (mask & 32) != 0 ? kotlin.collections.MapsKt.<String, HostAnswer>emptyMap() : addresses, (mask & 64) != 0 ? "" : transportEnvelope, (mask & 128) != 0 ? 0L : transportHighest, (mask & 256) != 0 ? "" : transportDigest, (mask & 512) != 0 ? 0L : transportChecked, (mask & 1024) != 0 ? 0L : refreshAttempted, (mask & 2048) != 0 ? "" : pendingBootstrap, (mask & 4096) != 0 ? 0L : pendingChecked);
    }

    public final Map<String, HostAnswer> getAddresses() {
        return this.addresses;
    }

    public final long getChecked() {
        return this.checked;
    }

    public final String getDigest() {
        return this.digest;
    }

    public final String getEnvelope() {
        return this.envelope;
    }

    public final long getHighest() {
        return this.highest;
    }

    public final String getPendingBootstrap() {
        return this.pendingBootstrap;
    }

    public final long getPendingChecked() {
        return this.pendingChecked;
    }

    public final String getPreferred() {
        return this.preferred;
    }

    public final long getRefreshAttempted() {
        return this.refreshAttempted;
    }

    public final long getTransportChecked() {
        return this.transportChecked;
    }

    public final String getTransportDigest() {
        return this.transportDigest;
    }

    public final String getTransportEnvelope() {
        return this.transportEnvelope;
    }

    public final long getTransportHighest() {
        return this.transportHighest;
    }
}
