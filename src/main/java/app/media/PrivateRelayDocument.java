package app.media;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable document listing relay origins, together with revision, issue and expiry times, a
 * mode, root hashes, a digest and an envelope. findOrigins holds the only logic. It returns the
 * origins that serve a purpose and have at least one pin valid at a given time, and it returns
 * nothing unless the mode is "enforce" and the document has not expired. The other members are
 * accessors and value equality over all eight fields.
 */
public final class PrivateRelayDocument {
    public final long revision;
    /**
     * Not read by findOrigins, so a time before issuedAt is not rejected there.
     */
    public final long issuedAt;
    /**
     * Exclusive bound in findOrigins: now equal to expiresAt already counts as expired. It must
     * use the same time unit as the now passed in.
     */
    public final long expiresAt;
    /**
     * Compared exactly against "enforce"; any other value, including a different case, makes
     * findOrigins return an empty list.
     */
    public final String mode;
    /**
     * Used here only by equals, hashCode and toString.
     */
    public final List<String> rootsSha256;
    public final List<PrivateRelayOrigin> origins;
    public final String digest;
    public final PrivateRelayEnvelope envelope;

    public PrivateRelayDocument(long revision, long issuedAt, long expiresAt, String mode, List<String> rootsSha256, List<PrivateRelayOrigin> origins, String digest, PrivateRelayEnvelope envelope) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(rootsSha256, "rootsSha256");
        Intrinsics.checkNotNullParameter(origins, "origins");
        Intrinsics.checkNotNullParameter(digest, "digest");
        Intrinsics.checkNotNullParameter(envelope, "envelope");

        this.revision = revision;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.mode = mode;
        this.rootsSha256 = rootsSha256;
        this.origins = origins;
        this.digest = digest;
        this.envelope = envelope;
    }

    public final long getRevision() {
        return this.revision;
    }

    public final List<PrivateRelayOrigin> getOrigins() {
        return this.origins;
    }

    public final String getDigest() {
        return this.digest;
    }

    public final String getMode() {
        return this.mode;
    }

    public final PrivateRelayEnvelope getEnvelope() {
        return this.envelope;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    // Only an enforced, unexpired document yields origins: those serving the purpose with pins active at the given time
    public final List<PrivateRelayOrigin> findOrigins(String purpose, long now) {
        // Example with expiresAt 1000: now 999 passes the gate, while now 1000 returns an empty
        // list whatever the origins hold.
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        if (Intrinsics.areEqual(this.mode, "enforce") && now < this.expiresAt) {
            // A fresh list on each call, in the order the origins are stored; the empty list from
            // the failed gate is a separate immutable one.
            List<PrivateRelayOrigin> matching = new ArrayList<>();
            for (PrivateRelayOrigin origin : this.origins) {
                // Both conditions must hold. An origin that serves the purpose but has no pin
                // valid at now is left out, and so is one with current pins but another purpose.
                if (origin.getPurposes().contains(purpose) && !origin.pinValuesAt(now).isEmpty()) {
                    matching.add(origin);
                }
            }
            return matching;
        }
        return kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PrivateRelayDocument)) return false;
        PrivateRelayDocument o = (PrivateRelayDocument) other;
        if (this.revision != o.revision) return false;
        if (this.issuedAt != o.issuedAt) return false;
        if (this.expiresAt != o.expiresAt) return false;
        if (!Intrinsics.areEqual(this.mode, o.mode)) return false;
        if (!Intrinsics.areEqual(this.rootsSha256, o.rootsSha256)) return false;
        if (!Intrinsics.areEqual(this.origins, o.origins)) return false;
        if (!Intrinsics.areEqual(this.digest, o.digest)) return false;
        if (!Intrinsics.areEqual(this.envelope, o.envelope)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines all eight fields in declaration order, matching equals.
        int result = Long.hashCode(this.revision);
        result = 31 * result + Long.hashCode(this.issuedAt);
        result = 31 * result + Long.hashCode(this.expiresAt);
        result = 31 * result + this.mode.hashCode();
        result = 31 * result + this.rootsSha256.hashCode();
        result = 31 * result + this.origins.hashCode();
        result = 31 * result + this.digest.hashCode();
        result = 31 * result + this.envelope.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PrivateRelayDocument(revision=" + this.revision + ", issuedAt=" + this.issuedAt + ", expiresAt=" + this.expiresAt + ", mode=" + this.mode + ", rootsSha256=" + this.rootsSha256 + ", origins=" + this.origins + ", digest=" + this.digest + ", envelope=" + this.envelope + ")";
    }
}
