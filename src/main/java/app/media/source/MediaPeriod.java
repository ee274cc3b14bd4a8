/*
 * Declares one playable period: it is prepared at a position and reports through
 * MediaPeriodCallback.onPrepared, then exposes track groups and takes track selections that bind
 * ScheduleController streams. It also seeks, discards buffered data and reads discontinuities.
 * Buffering and loading methods are re-declared from CacheNamespace, whose callback type
 * MediaPeriodCallback extends.
 */
package app.media.source;

import androidx.media3.common.PrepareError;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public interface MediaPeriod extends CacheNamespace {

    public interface MediaPeriodCallback extends CacheNamespace.Callback {
        void onPrepared(MediaPeriod mediaPeriod);
    }

    @Override // app.media.source.CacheNamespace
    long getBufferedPositionUs();

    @Override // app.media.source.CacheNamespace
    long getNextLoadPositionUs();

    TrackGroups getTrackGroups();

    @Override // app.media.source.CacheNamespace
    boolean isLoading();

    /**
     * Declared to throw PrepareError, so callers checking preparation must handle it.
     */
    void maybeThrowPrepareError() throws PrepareError;

    @Override // app.media.source.CacheNamespace
    boolean continueLoading(LoadingInfo loadingInfo);

    @Override // app.media.source.CacheNamespace
    void reevaluateBuffer(long positionUs);

    void discardBuffer(long positionUs, boolean toKeyframe);

    long readDiscontinuity();

    void prepare(MediaPeriodCallback callback, long positionUs);

    long seekToUs(long positionUs);

    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, ScheduleController[] streams, boolean[] streamResetFlags, long positionUs);

    long selectTracks(long contentPositionMs, SeekParameters metadataTracks);
}
