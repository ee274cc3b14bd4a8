/*
 * Estimates real watch time from periodic position samples and reports once per session when
 * enough has been collected. Each recordProgress call compares its sample with the previous one
 * kept in the fields. The first sample of a session, or the first after a pause, only primes that
 * state.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class WatchProgressTracker {
    public long accumulatedWatchMs;
    public long lastPositionMs = -1L;
    public long wallClockMs;
    public boolean wasPlaying;
    public boolean thresholdReached = false;
    public String sessionId = "";

    /**
     * Uses speed 1.0 when bit 16 of mask is set; the marker is ignored.
     */
    public static boolean recordProgress$default(WatchProgressTracker tracker, String id, long positionMs, long nowMs, boolean playing, float speed, int mask, Object marker) {
        if ((mask & 16) != 0) {
            speed = 1.0f;
        }
        return tracker.recordProgress(id, positionMs, nowMs, playing, speed);
    }

    public final boolean recordProgress(String id, long positionMs, long nowMs, boolean playing, float speed) {
        Intrinsics.checkNotNullParameter(id, "id");
        // A new id starts a fresh session, so it never inherits time collected under an earlier
        // id.
        if (!Intrinsics.areEqual(id, this.sessionId)) {
            this.sessionId = id;
            this.lastPositionMs = -1L;
            this.accumulatedWatchMs = 0L;
            this.thresholdReached = false;
            this.wasPlaying = false;
        }
        long positionDelta = positionMs - this.lastPositionMs;
        long wallDelta = nowMs - this.wallClockMs;
        boolean previouslyPlaying = this.wasPlaying;
        // Only steady playback counts: the position moved 1..1500 ms and the elapsed time fits the playback speed.
        if (!this.thresholdReached && id.length() > 0 && playing && previouslyPlaying && this.lastPositionMs >= 0 && 1 <= positionDelta && positionDelta < 1501 && wallDelta > 0 && wallDelta <= (((float) positionDelta) / RangesKt.coerceIn(speed, 0.25f, 4.0f) * 1.5f) + 150) {
            // For example, a 1000 ms step at speed 2 allows up to 1000 / 2 * 1.5 + 150 = 900 ms of
            // wall time. Speed 10 is clamped to 4, which allows 525 ms.
            this.accumulatedWatchMs += positionDelta;
        }
        // The sample is saved even when the step was not counted, so after a seek counting resumes
        // from the new position.
        this.lastPositionMs = positionMs;
        this.wallClockMs = nowMs;
        this.wasPlaying = playing;
        // Reports true once per session, when 15 s of watching have been collected.
        if (this.thresholdReached || this.accumulatedWatchMs < 15000) {
            return false;
        }
        this.thresholdReached = true;
        return true;
    }
}
