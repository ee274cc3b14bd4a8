/*
 * Wraps a child MediaSource so a timeline exists before the child reports one. Until then
 * MaskingTimeline shows one placeholder window and period. Afterwards it relabels the child's
 * first real period uid as PLACEHOLDER, so ids handed out earlier still resolve. createPeriod
 * remembers the period created before the first report and calls prepareChildSource if that was
 * deferred. onChildSourceInfoRefreshed then picks that period's start position, builds and
 * publishes the masking timeline, and gives the period its real uid. maskPlaceholder and
 * unmaskPlaceholder translate uids using the periodUid stored in the current masking timeline.
 */
package app.media.source;

import android.util.Pair;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocator;

public final class MaskingMediaSource extends PlaybackMode {
    /**
     * Replaced on each refresh or setMediaItem, never changed in place; its windowUid and
     * periodUid decide which child uids appear as SINGLE_WINDOW_UID and PLACEHOLDER.
     */
    public MaskingTimeline maskingTimeline;
    /**
     * True only when lazy preparation was requested and the child reports a single window;
     * preparation then waits for the first createPeriod.
     */
    public final boolean maskingEnabled;
    /**
     * Set once a real timeline, initial or refreshed, is known; later refreshes then keep the uids
     * already chosen instead of picking new ones.
     */
    public boolean hasTimeline;
    /**
     * The period created before the first refresh, positioned and re-identified when the child
     * timeline arrives; cleared when that period is released.
     */
    public MaskingMediaPeriod mediaPeriod;
    /**
     * Keeps prepareChildSource from being called twice by prepareSourceInternal and createPeriod;
     * reset on release.
     */
    public boolean prepared;
    /**
     * Scratch objects shared by onChildSourceInfoRefreshed and updateMediaPeriodPosition, so each
     * call overwrites what the previous one left.
     */
    public final Timeline.Window window;
    public final Timeline.Period period;
    /**
     * Becomes true after the first child refresh; from then on new periods get their real uid at
     * creation and refreshes only swap the inner timeline.
     */
    public boolean started;

    /**
     * One window and one period carrying only the media item, used while no child timeline is
     * known.
     */
    public static final class PlaceholderTimeline extends Timeline {
        public final MediaItem mediaItem;

        public PlaceholderTimeline(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        @Override // androidx.media3.common.Timeline
        public int getWindowCount() {
            return 1;
        }

        @Override // androidx.media3.common.Timeline
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            // Not seekable, dynamic, default position 0, spanning period index 0 only, with
            // -9223372036854775807 in the three time fields and the duration.
            window.set(Timeline.Window.SINGLE_WINDOW_UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null, 0L, -9223372036854775807L, 0, 0, 0L);
            // Set after set(), whose shown arguments include no placeholder flag.
            window.isPlaceholder = true;
            return window;
        }

        @Override // androidx.media3.common.Timeline
        public int getPeriodCount() {
            return 1;
        }

        @Override // androidx.media3.common.Timeline
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            // Id 0 and uid PLACEHOLDER only when ids are requested; the final true marks the
            // period as a placeholder.
            period.set(setIds ? 0 : null, setIds ? MaskingTimeline.PLACEHOLDER : null, 0, -9223372036854775807L, 0L, AdPlaybackState.NONE, true);
            return period;
        }

        @Override // androidx.media3.common.Timeline
        public int getIndexOfPeriod(Object uid) {
            // Identity comparison: only the shared PLACEHOLDER object maps to index 0.
            return uid == MaskingTimeline.PLACEHOLDER ? 0 : -1;
        }

        @Override // androidx.media3.common.Timeline
        public Object getUidOfPeriod(int periodIndex) {
            return MaskingTimeline.PLACEHOLDER;
        }
    }

    /**
     * Forwards to an inner timeline while presenting the stored window uid as SINGLE_WINDOW_UID
     * and the stored period uid as PLACEHOLDER.
     */
    public static final class MaskingTimeline extends ForwardingTimeline {
        /**
         * A single shared object, compared by identity in PlaceholderTimeline and by equals in
         * MaskingTimeline.
         */
        public static final Object PLACEHOLDER = new Object();
        public final Object windowUid;
        public final Object periodUid;

        public MaskingTimeline(Timeline timeline, Object windowUid, Object periodUid) {
            super(timeline);
            this.windowUid = windowUid;
            this.periodUid = periodUid;
        }

        public static MaskingTimeline createWithPlaceholder(MediaItem mediaItem) {
            return new MaskingTimeline(new PlaceholderTimeline(mediaItem), Timeline.Window.SINGLE_WINDOW_UID, PLACEHOLDER);
        }

        public static MaskingTimeline create(Timeline timeline, Object windowUid, Object periodUid) {
            return new MaskingTimeline(timeline, windowUid, periodUid);
        }

        @Override // androidx.media3.common.Timeline
        public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
            this.timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            // Example: if window 0 has uid W and windowUid is W, callers see SINGLE_WINDOW_UID
            // instead.
            if (Util.areEqual(window.uid, this.windowUid)) {
                window.uid = Timeline.Window.SINGLE_WINDOW_UID;
            }
            return window;
        }

        @Override // androidx.media3.common.Timeline
        public int getIndexOfPeriod(Object uid) {
            Timeline timeline = this.timeline;
            // Example: with periodUid P, looking up PLACEHOLDER searches the inner timeline for P;
            // with a null periodUid PLACEHOLDER is looked up as itself.
            if (PLACEHOLDER.equals(uid) && this.periodUid != null) {
                uid = this.periodUid;
            }
            return timeline.getIndexOfPeriod(uid);
        }

        @Override // androidx.media3.common.Timeline
        public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
            this.timeline.getPeriod(periodIndex, period, setIds);
            // Matches getUidOfPeriod, so both report PLACEHOLDER for the masked period.
            if (Util.areEqual(period.uid, this.periodUid) && setIds) {
                period.uid = PLACEHOLDER;
            }
            return period;
        }

        @Override // androidx.media3.common.Timeline
        public Object getUidOfPeriod(int periodIndex) {
            Object uidOfPeriod = this.timeline.getUidOfPeriod(periodIndex);
            if (Util.areEqual(uidOfPeriod, this.periodUid)) {
                return PLACEHOLDER;
            }
            return uidOfPeriod;
        }

        public MaskingTimeline withTimeline(Timeline timeline) {
            // Keeps the chosen uids, so a replacement child timeline still presents the same
            // period as PLACEHOLDER.
            return new MaskingTimeline(timeline, this.windowUid, this.periodUid);
        }
    }

    public MaskingMediaSource(MediaSource mediaSource, boolean useLazyPreparation) {
        super(mediaSource);
        // When false, prepareSourceInternal prepares the child at once instead of waiting for
        // createPeriod.
        this.maskingEnabled = useLazyPreparation && mediaSource.isSingleWindow();
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        Timeline initialTimeline = mediaSource.getInitialTimeline();
        if (initialTimeline != null) {
            // An initial timeline is used with null uids, so PLACEHOLDER lookups are not
            // redirected; hasTimeline makes later refreshes keep that choice.
            this.maskingTimeline = MaskingTimeline.create(initialTimeline, null, null);
            this.hasTimeline = true;
        } else {
            this.maskingTimeline = MaskingTimeline.createWithPlaceholder(mediaSource.getMediaItem());
        }
    }

    @Override // app.media.source.MediaSource
    public void setMediaItem(MediaItem mediaItem) {
        if (this.hasTimeline) {
            // With a real timeline the masked uids are kept and the inner timeline is wrapped in
            // ScopeModifiers with the new item; otherwise a fresh placeholder carries the item.
            this.maskingTimeline = this.maskingTimeline.withTimeline(new ScopeModifiers(this.maskingTimeline.timeline, mediaItem));
        } else {
            this.maskingTimeline = MaskingTimeline.createWithPlaceholder(mediaItem);
        }
        this.mediaSource.setMediaItem(mediaItem);
    }

    @Override // app.media.source.MediaSource
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public void prepareSourceInternal() {
        if (!this.maskingEnabled) {
            this.prepared = true;
            prepareChildSource();
        }
    }

    @Override // app.media.source.MediaSource
    public MaskingMediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        MaskingMediaPeriod maskingMediaPeriod = new MaskingMediaPeriod(id, allocator, startPositionUs);
        maskingMediaPeriod.setMediaSource(this.mediaSource);
        // After the first refresh the masked uid resolves at once, so the period gets its real id
        // now and is not tracked.
        if (this.started) {
            maskingMediaPeriod.setMediaPeriodId(id.copyWithPeriodUid(unmaskPlaceholder(id.periodUid)));
        } else {
            // Before the first refresh the newest period is remembered for the refresh to position
            // and re-identify, and deferred preparation starts here.
            this.mediaPeriod = maskingMediaPeriod;
            if (!this.prepared) {
                this.prepared = true;
                prepareChildSource();
            }
        }
        return maskingMediaPeriod;
    }

    @Override // app.media.source.MediaSource
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((MaskingMediaPeriod) mediaPeriod).releaseMediaPeriod();
        // Identity check: only the tracked period clears the reference.
        if (mediaPeriod == this.mediaPeriod) {
            this.mediaPeriod = null;
        }
    }

    @Override
    public void releaseSourceInternal() {
        // Makes the next preparation take the placeholder path again; hasTimeline and
        // maskingTimeline are kept, so later refreshes reuse the existing uids.
        this.started = false;
        this.prepared = false;
        super.releaseSourceInternal();
    }

    @Override
    public MediaSource.MediaPeriodId canonicalizeMediaPeriodId(MediaSource.MediaPeriodId id) {
        // Turns the child's real period uid into PLACEHOLDER so ids agree with the masked
        // timeline; other uids pass through unchanged.
        return id.copyWithPeriodUid(maskPlaceholder(id.periodUid));
    }

    @Override
    public void onChildSourceInfoRefreshed(Timeline timeline) {
        MediaSource.MediaPeriodId mediaPeriodId;
        long defaultPositionUs;
        // Once started only the inner timeline changes; the tracked period is re-clamped to its
        // prepare position and keeps its id.
        if (this.started) {
            this.maskingTimeline = this.maskingTimeline.withTimeline(timeline);
            if (this.mediaPeriod != null) {
                updateMediaPeriodPosition(this.mediaPeriod.getPreparePositionUs());
            }
            mediaPeriodId = null;
        } else if (timeline.isEmpty()) {
            // An empty timeline leaves nothing to resolve; on a first report the placeholder uids
            // themselves are stored as the real ones.
            this.maskingTimeline = this.hasTimeline ? this.maskingTimeline.withTimeline(timeline) : MaskingTimeline.create(timeline, Timeline.Window.SINGLE_WINDOW_UID, MaskingTimeline.PLACEHOLDER);
            mediaPeriodId = null;
        } else {
            timeline.getWindow(0, this.window);
            // Saved now because the masking-timeline lookup below overwrites this.window.
            long defaultPositionUs2 = this.window.getDefaultPositionUs();
            Object windowUid = this.window.uid;
            MaskingMediaPeriod maskingMediaPeriod = this.mediaPeriod;
            if (maskingMediaPeriod != null) {
                long windowStartUs = maskingMediaPeriod.getWindowStartUs();
                this.maskingTimeline.getPeriodByUid(maskingMediaPeriod.id.periodUid, this.period);
                long positionInWindowUs = windowStartUs + this.period.getPositionInWindowUs();
                // Example: a period created at offset 5000000 in a placeholder window whose
                // default is 0 keeps 5000000; one created at 0 follows the child's default
                // position instead.
                if (positionInWindowUs != this.maskingTimeline.getWindow(0, this.window).getDefaultPositionUs()) {
                    defaultPositionUs = positionInWindowUs;
                } else {
                    defaultPositionUs = defaultPositionUs2;
                }
            } else {
                defaultPositionUs = defaultPositionUs2;
            }
            // Turns that window-0 position into the child period uid and the offset inside that
            // period.
            Pair<Object, Long> periodPositionUs = timeline.getPeriodPosition(this.window, this.period, 0, defaultPositionUs);
            Object first = periodPositionUs.first;
            long longValue = periodPositionUs.second;
            // On a first real report the child's window uid and resolved period uid become the
            // ones shown as SINGLE_WINDOW_UID and PLACEHOLDER.
            this.maskingTimeline = this.hasTimeline ? this.maskingTimeline.withTimeline(timeline) : MaskingTimeline.create(timeline, windowUid, first);
            // The period is re-identified only when its uid was found and its position set;
            // otherwise it keeps its id.
            if (this.mediaPeriod != null && updateMediaPeriodPosition(longValue)) {
                mediaPeriodId = this.mediaPeriod.id.copyWithPeriodUid(unmaskPlaceholder(this.mediaPeriod.id.periodUid));
            } else {
                mediaPeriodId = null;
            }
        }
        this.hasTimeline = true;
        this.started = true;
        // The masking timeline is published before the tracked period receives its real id.
        refreshSourceInfo(this.maskingTimeline);
        if (mediaPeriodId != null) {
            Assertions.checkNotNull(this.mediaPeriod).setMediaPeriodId(mediaPeriodId);
        }
    }

    public final Object maskPlaceholder(Object periodUid) {
        // A null stored periodUid disables masking; example with stored P: P becomes PLACEHOLDER
        // and Q stays Q.
        if (this.maskingTimeline.periodUid != null && this.maskingTimeline.periodUid.equals(periodUid)) {
            return MaskingTimeline.PLACEHOLDER;
        }
        return periodUid;
    }

    public final Object unmaskPlaceholder(Object maskedPeriodUid) {
        // Inverse of maskPlaceholder: with stored P, PLACEHOLDER becomes P and any other uid is
        // returned as given.
        if (this.maskingTimeline.periodUid == null || !maskedPeriodUid.equals(MaskingTimeline.PLACEHOLDER)) {
            return maskedPeriodUid;
        }
        return this.maskingTimeline.periodUid;
    }

    public Timeline getTimeline() {
        return this.maskingTimeline;
    }

    // Keeps the position inside the period; a position at or past its end is moved to the last microsecond.
    public final boolean updateMediaPeriodPosition(long presetPositionUs) {
        MaskingMediaPeriod maskingMediaPeriod = this.mediaPeriod;
        // Callers check mediaPeriod for null first; the masking timeline resolves a PLACEHOLDER
        // uid to the real period, and an unknown uid returns false without moving the period.
        int indexOfPeriod = this.maskingTimeline.getIndexOfPeriod(maskingMediaPeriod.id.periodUid);
        if (indexOfPeriod == -1) {
            return false;
        }
        long durationUs = this.maskingTimeline.getPeriod(indexOfPeriod, this.period).durationUs;
        if (durationUs != -9223372036854775807L && presetPositionUs >= durationUs) {
            // A zero duration gives max(0, -1) = 0; a duration of -9223372036854775807 skips
            // clamping.
            presetPositionUs = Math.max(0L, durationUs - 1);
        }
        maskingMediaPeriod.setPosition(presetPositionUs);
        return true;
    }
}
