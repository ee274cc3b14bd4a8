/*
 * Immutable result of a verified relay schedule: revision, issue and expiry times, an enabled
 * switch, endpoint weights, a hex digest and the raw signed text.
 * RelayScheduleVerifier.parseAndVerify builds it, and the verifier's other methods read it.
 * Equality and hashing cover all seven fields.
 */
package app.media;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RelayScheduleDocument {
    public final long revision;
    /**
     * In seconds, the unit the verifier uses when it compares these times with now plus 60 and
     * with a 120-second lifetime.
     */
    public final long issuedAt;
    public final long expiresAt;
    public final boolean enabled;
    /**
     * As built by the verifier, insertion order follows the signed endpoint list, and each value
     * is an Integer weight from 1 to 1,000,000.
     */
    public final Map weights;       // endpoint -> weight
    /**
     * Lowercase hex SHA-256 of the decoded payload bytes, as computed by the verifier.
     */
    public final String digest;
    /**
     * The whole raw input string, including the outer signature wrapper.
     */
    public final String envelope;

    public RelayScheduleDocument(long revision, long issuedAt, long expiresAt, boolean enabled,
            Map weights, String digest, String envelope) {
        Intrinsics.checkNotNullParameter(weights, "weights");
        Intrinsics.checkNotNullParameter(digest, "digest");
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        this.revision = revision;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.enabled = enabled;
        this.weights = weights;
        this.digest = digest;
        this.envelope = envelope;
    }

    public final String getDigest() { return digest; }
    public final boolean isEnabled() { return enabled; }
    public final long getExpiresAt() { return expiresAt; }
    public final long getIssuedAt() { return issuedAt; }
    public final long getRevision() { return revision; }
    public final Map getWeights() { return weights; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RelayScheduleDocument)) return false;
        RelayScheduleDocument o = (RelayScheduleDocument) other;
        if (revision != o.revision) return false;
        if (issuedAt != o.issuedAt) return false;
        if (expiresAt != o.expiresAt) return false;
        if (enabled != o.enabled) return false;
        // Map equality ignores iteration order, so two documents whose weights are listed in a
        // different order are still equal.
        if (!Intrinsics.areEqual(weights, o.weights)) return false;
        if (!Intrinsics.areEqual(digest, o.digest)) return false;
        return Intrinsics.areEqual(envelope, o.envelope);
    }

    @Override
    public int hashCode() {
        return (((((Long.hashCode(revision) * 31 + Long.hashCode(issuedAt)) * 31
                + Long.hashCode(expiresAt)) * 31 + Boolean.hashCode(enabled)) * 31
                + weights.hashCode()) * 31 + digest.hashCode()) * 31 + envelope.hashCode();
    }

    @Override
    public String toString() {
        return "RelayScheduleDocument(revision=" + revision
                + ", issued=" + issuedAt
                + ", expires=" + expiresAt
                + ", enabled=" + enabled
                + ", weights=" + weights
                + ", digest=" + digest
                + ", envelope=" + envelope
                + ")";
    }
}
