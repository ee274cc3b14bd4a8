/*
 * Declares a source that is prepared with a SourceInfoListener, publishes timelines to its
 * listeners, and creates and releases MediaPeriods keyed by MediaPeriodId. The defaults report a
 * single window and no initial timeline. MaskingMediaSource reads these defaults to decide whether
 * to mask and whether to start from a placeholder. MediaPeriodId is an immutable value key for one
 * period.
 */
package app.media.source;

import android.os.Handler;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.upstream.Allocator;

public interface MediaSource {

    void addDrmEventListener(Handler handler, DrmSessionEventListener drmEventListener);

    void addMediaSourceListener(Handler handler, MediaSourceListener mediaSourceListener);

    void addSourceInfoListener(SourceInfoListener sourceInfoListener);

    MediaPeriod createPeriod(MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs);

    void disableSourceInfoListener(SourceInfoListener sourceInfoListener);

    void maybeThrowSourceInfoRefreshError();

    void releasePeriod(MediaPeriod mediaPeriod);

    void removeDrmEventListener(DrmSessionEventListener drmEventListener);

    void removeMediaSourceListener(MediaSourceListener mediaSourceListener);

    void removeSourceInfoListener(SourceInfoListener sourceInfoListener);

    void setMediaItem(MediaItem mediaItem);

    interface SourceInfoListener {
        void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline);
    }

    interface Marker {

    }

    /**
     * Equality covers all five fields; periodUid must be non-null because equals, hashCode and
     * copyWithPeriodUid call methods on it.
     */
    public final class MediaPeriodId {
        public final Object periodUid;
        public final int windowSequenceNumber;
        public final int windowIndex;
        public final int nextAdGroupIndex;
        public final long windowStartTimeMs;

        public MediaPeriodId(Object periodUid) {
            // Every field except periodUid becomes -1, so isAd is false.
            this(periodUid, -1L);
        }

        public MediaPeriodId(Object periodUid, long windowSequenceNumber) {
            // The second argument lands in windowStartTimeMs; windowSequenceNumber, windowIndex
            // and nextAdGroupIndex stay -1.
            this(periodUid, -1, -1, windowSequenceNumber, -1);
        }

        public MediaPeriodId(Object periodUid, long windowStartTimeMs, int nextAdGroupIndex) {
            // Only windowStartTimeMs and nextAdGroupIndex are taken; both int indices are -1.
            this(periodUid, -1, -1, windowStartTimeMs, nextAdGroupIndex);
        }

        public MediaPeriodId(Object periodUid, int windowSequenceNumber, int windowIndex, long windowStartTimeMs) {
            this(periodUid, windowSequenceNumber, windowIndex, windowStartTimeMs, -1);
        }

        public MediaPeriodId(Object periodUid, int windowSequenceNumber, int windowIndex, long windowStartTimeMs, int nextAdGroupIndex) {
            this.periodUid = periodUid;
            this.windowSequenceNumber = windowSequenceNumber;
            this.windowIndex = windowIndex;
            this.windowStartTimeMs = windowStartTimeMs;
            this.nextAdGroupIndex = nextAdGroupIndex;
        }

        public MediaPeriodId copyWithPeriodUid(Object newPeriodUid) {
            // Returns this same instance when the uids are equal; otherwise a copy differing only
            // in periodUid.
            return this.periodUid.equals(newPeriodUid) ? this : new MediaPeriodId(newPeriodUid, this.windowSequenceNumber, this.windowIndex, this.windowStartTimeMs, this.nextAdGroupIndex);
        }

        public boolean isAd() {
            // Only the four- and five-argument constructors set windowSequenceNumber, so only they
            // can make this true.
            return this.windowSequenceNumber != -1;
        }

        @Override // java.lang.Object
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MediaPeriodId)) {
                return false;
            }
            MediaPeriodId mediaPeriodId = (MediaPeriodId) other;
            if (!this.periodUid.equals(mediaPeriodId.periodUid) || this.windowSequenceNumber != mediaPeriodId.windowSequenceNumber || this.windowIndex != mediaPeriodId.windowIndex || this.windowStartTimeMs != mediaPeriodId.windowStartTimeMs || this.nextAdGroupIndex != mediaPeriodId.nextAdGroupIndex) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The long windowStartTimeMs is cast to int, keeping its low 32 bits; equal ids still
            // hash equally.
            return ((((((((527 + this.periodUid.hashCode()) * 31) + this.windowSequenceNumber) * 31) + this.windowIndex) * 31) + ((int) this.windowStartTimeMs)) * 31) + this.nextAdGroupIndex;
        }
    }

    default boolean isSingleWindow() {
        // MaskingMediaSource enables masking only when this is true and lazy preparation was
        // requested.
        return true;
    }

    default Timeline getInitialTimeline() {
        // Null makes MaskingMediaSource start from a PlaceholderTimeline built from getMediaItem.
        return null;
    }

    MediaItem getMediaItem();

    void prepareSource(SourceInfoListener sourceInfoListener, TransferListener transferListener, PlayerId playerId);
}
