/*
 * Immutable value holding a QR login's version, id, expiry and signature, with equality and
 * hashing over all four fields. Only the id, expiry and signature have getters, so the version is
 * read through its public field.
 */
package app.media;

public final class QrLoginPayload {

    public final long expiresAt;
    public final String qrId;
    public final String signature;
    public final int version;

    public QrLoginPayload(int version, String qrId, long expiresAt, String sig) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(qrId, "qrId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sig, "sig");
        this.version = version;
        this.qrId = qrId;
        this.expiresAt = expiresAt;
        this.signature = sig;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    public final String getQrId() {
        return this.qrId;
    }

    public final String getSignature() {
        return this.signature;
    }

    /**
     * Folds the four field hashes together with multiplier 31, in the same order equals compares
     * them.
     */
    public int hashCode() {
        return (((((Integer.hashCode(this.version) * 31) + this.qrId.hashCode()) * 31) + Long.hashCode(this.expiresAt)) * 31) + this.signature.hashCode();
    }

    public String toString() {
        // Labels expiresAt as exp and the signature as sig.
        return "QrLoginPayload(version=" + this.version + ", qrId=" + this.qrId + ", exp=" + this.expiresAt + ", sig=" + this.signature + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrLoginPayload)) {
            return false;
        }
        QrLoginPayload qrLoginPayload = (QrLoginPayload) other;
        if (this.version != qrLoginPayload.version) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.qrId, qrLoginPayload.qrId)) {
            return false;
        }
        if (this.expiresAt != qrLoginPayload.expiresAt) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.signature, qrLoginPayload.signature);
    }
}
