// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener (media3 is not served here). The
// stand-in player initialises no decoder and drops no frame, so it never calls these.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
    }

    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
