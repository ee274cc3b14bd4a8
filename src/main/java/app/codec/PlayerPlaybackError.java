/*
 * Holds one playback failure as an immutable value: a required reason plus an optional HTTP
 * status, an error code, a local-playback flag and an optional cause. isRetryable turns the reason
 * and the local flag into a yes/no retry decision. equals, hashCode and toString all treat the
 * five fields together as the value's identity.
 */
package app.codec;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerPlaybackError {
    public final Throwable cause;
    public final int errorCode;
    public final Integer httpStatus;
    public final boolean localPlayback;
    public final PlaybackErrorReason reason;

    /**
     * Fills defaults from the bit flags in i2 before delegating: bit 2 sets httpStatus to null,
     * bit 4 sets errorCode to 0, bit 8 sets localPlayback to false, and bit 16 sets cause to null.
     * For example, i2 = 6 keeps localPlayback and cause as passed but forces httpStatus null and
     * errorCode 0.
     */
    public /* synthetic */ PlayerPlaybackError(PlaybackErrorReason reason, Integer num, int i, boolean z, Throwable th, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(reason, (i2 & 2) != 0 ? null : num, (i2 & 4) != 0 ? 0 : i, (i2 & 8) != 0 ? false : z, (i2 & 16) != 0 ? null : th);
    }

    public PlayerPlaybackError(PlaybackErrorReason reason, Integer num, int i, boolean z, Throwable th) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
        this.httpStatus = num;
        this.errorCode = i;
        this.localPlayback = z;
        this.cause = th;
    }

    public final PlaybackErrorReason getReason() {
        return this.reason;
    }

    public final Throwable getCause() {
        return this.cause;
    }

    public final boolean isLocalPlayback() {
        return this.localPlayback;
    }

    public final boolean isRetryable() {
        // A local playback failure is never retryable, whatever its reason, so this check has to
        // stay ahead of the switch.
        if (this.localPlayback) {
            return false;
        }
        // The reason is non-null because the constructor checks it, so the switch cannot fail on
        // null; only the first five reasons listed give true.
        switch (this.reason) {
            case SOURCE_LINK_EXPIRED:
            case SOURCE_UNAVAILABLE:
            case NETWORK:
            case NETWORK_TIMEOUT:
            case STALL_TIMEOUT:
                return true;
            case RATE_LIMITED:
            case DECODE_FORMAT:
            case NO_VIDEO_TRACK:
            case SECURITY_TLS:
            case OFFLINE_FILE_CORRUPTED:
            case UNKNOWN:
                return false;
            // Any reason not named in either group throws instead of falling back to a default
            // answer.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Errors are equal only when all five fields match; httpStatus and cause are compared with
     * null-safe areEqual, so two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerPlaybackError)) {
            return false;
        }
        PlayerPlaybackError other = (PlayerPlaybackError) obj;
        if (this.reason != other.reason) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpStatus, other.httpStatus)) {
            return false;
        }
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (this.localPlayback != other.localPlayback) {
            return false;
        }
        return Intrinsics.areEqual(this.cause, other.cause);
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals uses with the 31 multiplier, and a null
        // httpStatus or cause contributes 0, which keeps hashCode consistent with equals.
        int result = this.reason.hashCode() * 31;
        Integer num = this.httpStatus;
        return ((((((result + (num == null ? 0 : num.hashCode())) * 31) + Integer.hashCode(this.errorCode)) * 31) + Boolean.hashCode(this.localPlayback)) * 31) + (this.cause != null ? this.cause.hashCode() : 0);
    }

    @Override
    public String toString() {
        PlaybackErrorReason playbackErrorReason = this.reason;
        Integer num = this.httpStatus;
        int i = this.errorCode;
        boolean z = this.localPlayback;
        Throwable th = this.cause;
        return "PlayerPlaybackError(reason=" + playbackErrorReason + ", httpStatus=" + num + ", errorCode=" + i + ", localPlayback=" + z + ", cause=" + th + ")";
    }
}
