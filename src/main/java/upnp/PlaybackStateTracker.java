/*
 * Decides from a sequence of CastStatus samples whether playback ended naturally. A PLAYING sample
 * records the reported position, a positive duration and the sample time. A later STOPPED or
 * NO_MEDIA_PRESENT sample estimates from that record how far playback got, and the record is then
 * cleared. State persists between calls, so each stop is judged against the last PLAYING sample.
 */
package upnp;

import kotlin.ranges.RangesKt;

public final class PlaybackStateTracker {
    /**
     * Time of the last PLAYING sample, on the same clock as updateTimeMs; reset leaves it
     * untouched.
     */
    public long lastUpdateTimeMs;
    public Long startPositionMs;
    public Long durationMs;
    /**
     * True only after a PLAYING sample since the last reset; a stop without one never counts as
     * finished.
     */
    public boolean playing;

    // Returns true when a session that was seen playing has stopped close to its end.
    public final boolean update(CastStatus sample, long updateTimeMs) {
        // An unhealthy report clears the record, so a stop right after it is not counted as
        // finished.
        if (!sample.isHealthy()) {
            reset();
            return false;
        }
        String state = sample.getState();
        switch (state) {
            case "PLAYING":
                this.playing = true;
                this.startPositionMs = sample.getPositionMs();
                Long reportedDurationMs = sample.getDurationMs();
                // A missing, zero or negative duration is stored as null.
                this.durationMs = reportedDurationMs != null && reportedDurationMs.longValue() > 0L ? reportedDurationMs : null;
                this.lastUpdateTimeMs = updateTimeMs;
                return false;
            case "NO_MEDIA_PRESENT":
            case "STOPPED":
                Long durationMs = sample.getDurationMs();
                if (durationMs == null || durationMs.longValue() <= 0L) {
                    // Falls back to the duration remembered from the last PLAYING sample.
                    durationMs = this.durationMs;
                }
                Long startPositionMs = this.startPositionMs;
                Long estimatedPositionMs = null;
                if (startPositionMs != null) {
                    // Adds the time elapsed since that sample, counting a backward clock step as
                    // 0; example: start 50000 at time 1000 and a stop at 8000 give 57000.
                    estimatedPositionMs = Long.valueOf(startPositionMs.longValue() + RangesKt.coerceAtLeast(updateTimeMs - this.lastUpdateTimeMs, 0L));
                }
                long knownPosition = estimatedPositionMs != null ? estimatedPositionMs.longValue() : 0L;
                Long positionMs = sample.getPositionMs();
                long maxPositionMs = Math.max(knownPosition, positionMs != null ? positionMs.longValue() : 0L);
                // Finished when seen playing and either the duration is unknown, no position is
                // known at all, or the best position is within 3000 ms of the end; example:
                // duration 60000 and estimate 57000 give true.
                boolean finished = this.playing && (durationMs == null || (estimatedPositionMs == null && sample.getPositionMs() == null) || maxPositionMs >= durationMs.longValue() - 3000);
                reset();
                return finished;
            case "TRANSITIONING":
                // Keeps the record, so a stop after the transition is still judged against the
                // last PLAYING sample.
                return false;
            default:
                // Any other state drops the record.
                reset();
                return false;
        }
    }

    public final void reset() {
        this.playing = false;
        this.startPositionMs = null;
        this.durationMs = null;
    }
}
