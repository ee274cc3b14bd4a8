/*
 * Groups a PrivateRelayEnvelope with a digest string and two long values, highest and checked,
 * into one immutable value. The envelope and the digest must not be null when the object is built,
 * while the two longs accept any value. equals and hashCode cover all four fields and compare the
 * envelope through its own equals.
 */
package app.media;

public final class PrivateRelayCacheState {
    public final PrivateRelayEnvelope envelope;
    public final long highest;
    public final String digest;
    public final long checked;

    public PrivateRelayCacheState(PrivateRelayEnvelope envelope, long highest, String digest, long checked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(envelope, "envelope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(digest, "digest");
        this.envelope = envelope;
        this.highest = highest;
        this.digest = digest;
        this.checked = checked;
    }

    public final long getChecked() {
        return this.checked;
    }

    public final String getDigest() {
        return this.digest;
    }

    public final PrivateRelayEnvelope getEnvelope() {
        return this.envelope;
    }

    public final long getHighest() {
        return this.highest;
    }

    public String toString() {
        return "PrivateRelayCacheState(envelope=" + this.envelope + ", highest=" + this.highest + ", digest=" + this.digest + ", checked=" + this.checked + ")";
    }

    public int hashCode() {
        // Hashes the fields in the same order equals compares them, so equal states always produce
        // the same hash.
        return (((((this.envelope.hashCode() * 31) + Long.hashCode(this.highest)) * 31) + this.digest.hashCode()) * 31) + Long.hashCode(this.checked);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateRelayCacheState)) {
            return false;
        }
        PrivateRelayCacheState privateRelayCacheState = (PrivateRelayCacheState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.envelope, privateRelayCacheState.envelope) && this.highest == privateRelayCacheState.highest && kotlin.jvm.internal.Intrinsics.areEqual(this.digest, privateRelayCacheState.digest) && this.checked == privateRelayCacheState.checked;
    }
}
