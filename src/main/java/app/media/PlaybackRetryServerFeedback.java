/*
 * Holds a server's reply to a playback retry as an immutable value: a status, a code, a message,
 * and the retry, cooldown and attempt counters. equals, hashCode and toString cover all eight
 * fields. isCooldownActive uses the status together with either the code or retryAfterSeconds to
 * decide whether the reply signals a cooldown; the other fields are only carried.
 */
package app.media;

public final class PlaybackRetryServerFeedback {
    public final int attemptsUsed;
    public final int cooldownSeconds;
    public final long cooldownUntil;
    public final String code;
    public final String errorMessage;
    public final int maxRetries;
    public final int retryAfterSeconds;
    public final int status;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackRetryServerFeedback)) {
            return false;
        }
        PlaybackRetryServerFeedback playbackRetryServerFeedback = (PlaybackRetryServerFeedback) obj;
        if (this.status != playbackRetryServerFeedback.status || !kotlin.jvm.internal.Intrinsics.areEqual(this.code, playbackRetryServerFeedback.code) || !kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, playbackRetryServerFeedback.errorMessage) || this.retryAfterSeconds != playbackRetryServerFeedback.retryAfterSeconds || this.cooldownSeconds != playbackRetryServerFeedback.cooldownSeconds || this.maxRetries != playbackRetryServerFeedback.maxRetries || this.attemptsUsed != playbackRetryServerFeedback.attemptsUsed || this.cooldownUntil != playbackRetryServerFeedback.cooldownUntil) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((((((((((((Integer.hashCode(this.status) * 31) + this.code.hashCode()) * 31) + this.errorMessage.hashCode()) * 31) + Integer.hashCode(this.retryAfterSeconds)) * 31) + Integer.hashCode(this.cooldownSeconds)) * 31) + Integer.hashCode(this.maxRetries)) * 31) + Integer.hashCode(this.attemptsUsed)) * 31) + Long.hashCode(this.cooldownUntil);
    }

    @Override
    public String toString() {
        int status = this.status;
        String code = this.code;
        String errorMessage = this.errorMessage;
        int retryAfterSeconds = this.retryAfterSeconds;
        int cooldownSeconds = this.cooldownSeconds;
        int maxRetries = this.maxRetries;
        int attemptsUsed = this.attemptsUsed;
        long cooldownUntil = this.cooldownUntil;
        return "PlaybackRetryServerFeedback(status=" + status + ", code=" + code + ", errorMessage=" + errorMessage + ", retryAfterSeconds=" + retryAfterSeconds + ", cooldownSeconds=" + cooldownSeconds + ", maxRetries=" + maxRetries + ", attemptsUsed=" + attemptsUsed + ", cooldownUntil=" + cooldownUntil + ")";
    }

    /**
     * A null code or errorMessage throws before any field is set; the numeric fields are stored as
     * given, with no range checks.
     */
    public PlaybackRetryServerFeedback(int status, String code, String errorMessage, int retryAfterSeconds, int cooldownSeconds, int maxRetries, int attemptsUsed, long cooldownUntil) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        this.status = status;
        this.code = code;
        this.errorMessage = errorMessage;
        this.retryAfterSeconds = retryAfterSeconds;
        this.cooldownSeconds = cooldownSeconds;
        this.maxRetries = maxRetries;
        this.attemptsUsed = attemptsUsed;
        this.cooldownUntil = cooldownUntil;
    }

    public final int getAttemptsUsed() {
        return this.attemptsUsed;
    }

    public final int getCooldownSeconds() {
        return this.cooldownSeconds;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final int getMaxRetries() {
        return this.maxRetries;
    }

    public final int getRetryAfterSeconds() {
        return this.retryAfterSeconds;
    }

    /**
     * Each set bit in mask replaces one argument with its default: bit 2 sets code and bit 4 sets
     * errorMessage to "", and bits 8 to 128 set the numbers to 0. status has no default, so mask
     * 254 keeps only status.
     */
    public PlaybackRetryServerFeedback(int status, String code, String errorMessage, int retryAfterSeconds, int cooldownSeconds, int maxRetries, int attemptsUsed, long cooldownUntil, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(status, (mask & 2) != 0 ? "" : code, (mask & 4) != 0 ? "" : errorMessage, (mask & 8) != 0 ? 0 : retryAfterSeconds, (mask & 16) != 0 ? 0 : cooldownSeconds, (mask & 32) != 0 ? 0 : maxRetries, (mask & 64) != 0 ? 0 : attemptsUsed, (mask & 128) != 0 ? 0 : cooldownUntil);
    }

    /**
     * Returns true only for status 429 combined with either code "playback_retry_cooldown" or a
     * positive retryAfterSeconds. Example: 429 with code "" and retryAfterSeconds 5 gives true;
     * 429 with another code and 0 gives false; any other status gives false.
     */
    public final boolean isCooldownActive() {
        if (this.status != 429 || (!kotlin.jvm.internal.Intrinsics.areEqual(this.code, "playback_retry_cooldown") && this.retryAfterSeconds <= 0)) {
            return false;
        }
        return true;
    }
}
