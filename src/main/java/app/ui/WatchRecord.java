package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One prompt's counters in LuckyPromptRecordStore: episodes watched since the prompt was last
 * shown, how often it has been shown, and the last episode counted. Instances are immutable; each
 * step returns a new record for the store to write.
 */
public final class WatchRecord {
    public final int watched;
    public final long displays;
    public final String last;

    public WatchRecord(int watched, long displays, String last) {
        Intrinsics.checkNotNullParameter(last, "last");
        this.watched = watched;
        this.displays = displays;
        this.last = last;
    }

    /**
     * Mask bits 1, 2 and 4 default watched to 0, displays to 0 and last to "" (a new record).
     */
    public WatchRecord(int watched, long displays, String last, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : watched, (mask & 2) != 0 ? 0L : displays, (mask & 4) != 0 ? "" : last);
    }

    public final int getWatched() {
        return this.watched;
    }

    public final long getDisplays() {
        return this.displays;
    }

    public final String getLast() {
        return this.last;
    }

    /**
     * Counts an episode once: the episode counted last leaves the record unchanged. The count
     * stops at 10000, the most the store accepts.
     */
    public final WatchRecord recordEpisode(String episode) {
        Intrinsics.checkNotNullParameter(episode, "episode");
        if (episode.equals(this.last)) {
            return this;
        }
        return new WatchRecord(Math.min(this.watched + 1, 10000), this.displays, episode);
    }

    /**
     * The prompt may show again once everyEpisodes episodes were watched since the last display,
     * and while it has been shown fewer than maxDisplays times.
     */
    public final boolean canDisplay(int everyEpisodes, int maxDisplays) {
        return this.watched >= everyEpisodes && this.displays < maxDisplays;
    }

    /**
     * Whether the prompt named by recordId and recordVersion has counted an episode in this
     * record, so it is due for the display check (the store keys records by that prompt).
     */
    public final boolean isDisplayed(String recordId, long recordVersion) {
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        return this.watched > 0;
    }

    /**
     * A display starts the episode count over.
     */
    public final WatchRecord recordDisplay() {
        return new WatchRecord(0, this.displays + 1, this.last);
    }
}
