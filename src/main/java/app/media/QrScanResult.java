/*
 * Immutable result of scanning a QR code: its id, a status string, three strings about a PC
 * (device name, masked IP and location) and an expiry value. All strings must be non-null. Only
 * the id, device name and expiry have getters; the rest are read through public fields. Equality
 * and hashing use all six fields.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class QrScanResult {
    public final String qrId;

    public final String status;

    public final String pcDeviceName;

    /**
     * Stored exactly as given; this class does no masking of its own.
     */
    public final String pcIpMasked;

    public final String pcLocation;

    public final long expiresAt;

    /**
     * All five strings are null-checked in order before assignment; expiresAt is a primitive with
     * no range check.
     */
    public QrScanResult(String qrId, String status, String pcDeviceName, String pcIpMasked, String pcLocation,
            long expiresAt) {
        Intrinsics.checkNotNullParameter(qrId, "qrId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(pcDeviceName, "pcDeviceName");
        Intrinsics.checkNotNullParameter(pcIpMasked, "pcIpMasked");
        Intrinsics.checkNotNullParameter(pcLocation, "pcLocation");
        this.qrId = qrId;
        this.status = status;
        this.pcDeviceName = pcDeviceName;
        this.pcIpMasked = pcIpMasked;
        this.pcLocation = pcLocation;
        this.expiresAt = expiresAt;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    public final String getPcDeviceName() {
        return this.pcDeviceName;
    }

    public final String getQrId() {
        return this.qrId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrScanResult)) {
            return false;
        }
        // Compares the five strings first and then the long, returning false at the first
        // mismatch.
        QrScanResult result = (QrScanResult) other;
        if (!Intrinsics.areEqual(this.qrId, result.qrId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, result.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pcDeviceName, result.pcDeviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pcIpMasked, result.pcIpMasked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pcLocation, result.pcLocation)) {
            return false;
        }
        return this.expiresAt == result.expiresAt;
    }

    @Override
    public int hashCode() {
        // Folds the five strings in declaration order and then the long via Long.hashCode,
        // multiplying by 31 at each step.
        return ((((this.qrId.hashCode() * 31 + this.status.hashCode()) * 31 + this.pcDeviceName.hashCode()) * 31
                + this.pcIpMasked.hashCode()) * 31 + this.pcLocation.hashCode()) * 31 + Long.hashCode(this.expiresAt);
    }

    @Override
    public String toString() {
        return "QrScanResult(qrId=" + this.qrId + ", status=" + this.status + ", pcDeviceName=" + this.pcDeviceName
                + ", pcIpMasked=" + this.pcIpMasked + ", pcLocation=" + this.pcLocation + ", expiresAt="
                + this.expiresAt + ")";
    }
}
