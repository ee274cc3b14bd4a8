/*
 * An immutable pair of optional playback cursors, one for home and one for an episode, plus
 * homeIndex for the home cursor. The episode cursor takes precedence: getCurrentCursor returns it
 * when present, withHomeCursor ignores updates while it exists, and offsetCursor adjusts only it.
 * Every change returns a new instance through copy$default, whose mask selects which arguments
 * keep their current values (1 homeIndex, 2 home, 4 episode).
 */
package app.ui;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlaybackNavigation {
    public final PlaybackCursor episode;
    public final PlaybackCursor home;
    public final int homeIndex;

    public PlaybackNavigation(int homeIndex, PlaybackCursor home, PlaybackCursor episode) {
        this.homeIndex = homeIndex;
        this.home = home;
        this.episode = episode;
    }

    public final int getHomeIndex() {
        return this.homeIndex;
    }

    public final PlaybackCursor getHome() {
        return this.home;
    }

    public final PlaybackCursor getEpisode() {
        return this.episode;
    }

    /**
     * Each set bit in i2 substitutes a default: 0 for homeIndex, null for home, null for episode.
     * All three bits set gives an empty navigation.
     */
    public PlaybackNavigation(int i, PlaybackCursor playbackCursor, PlaybackCursor playbackCursor2, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? null : playbackCursor, (i2 & 4) != 0 ? null : playbackCursor2);
    }

    public final boolean hasEpisode() {
        return this.episode != null;
    }

    public final PlaybackCursor getCurrentCursor() {
        PlaybackCursor playbackCursor = this.episode;
        if (playbackCursor != null) {
            return playbackCursor;
        }
        return this.home;
    }

    /**
     * Returns this unchanged while an episode cursor exists. Otherwise it replaces homeIndex and
     * home and keeps the episode, which is null in that case.
     */
    public final PlaybackNavigation withHomeCursor(int index, PlaybackCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        if (hasEpisode()) {
            return this;
        }
        return copy$default(this, index, cursor, null, 4, null);
    }

    /**
     * Keeps homeIndex and home and replaces only the episode cursor.
     */
    public final PlaybackNavigation withEpisode(PlaybackCursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        return copy$default(this, 0, null, cursor, 3, null);
    }

    /**
     * Keeps homeIndex and home and sets episode to null, so the home cursor survives.
     */
    public final PlaybackNavigation clearCursors() {
        return copy$default(this, 0, null, null, 3, null);
    }

    /**
     * The target cursor's third property is replaced, not increased, by deltaMs clamped at zero;
     * for example, -500 becomes 0. With an episode, only the episode is rebuilt. Without one, home
     * is rebuilt with mask 5 keeping homeIndex and episode. A null home stays null.
     */
    public final PlaybackNavigation offsetCursor(long deltaMs) {
        if (hasEpisode()) {
            PlaybackCursor playbackCursor = this.episode;
            return copy$default(this, 0, null, playbackCursor != null ? PlaybackCursor.copy$default(playbackCursor, null, null, RangesKt.coerceAtLeast(deltaMs, 0L), 3, null) : null, 3, null);
        }
        PlaybackCursor playbackCursor2 = this.home;
        return copy$default(this, 0, playbackCursor2 != null ? PlaybackCursor.copy$default(playbackCursor2, null, null, RangesKt.coerceAtLeast(deltaMs, 0L), 3, null) : null, null, 5, null);
    }

    /**
     * Both cursors get deltaMs unclamped, so -500 stays -500. Null cursors stay null, and
     * homeIndex is kept.
     */
    public final PlaybackNavigation offsetAllCursors(long deltaMs) {
        PlaybackCursor playbackCursor = this.home;
        PlaybackCursor playbackCursorCopy$default = playbackCursor != null ? PlaybackCursor.copy$default(playbackCursor, null, null, deltaMs, 3, null) : null;
        PlaybackCursor playbackCursor2 = this.episode;
        return copy$default(this, 0, playbackCursorCopy$default, playbackCursor2 != null ? PlaybackCursor.copy$default(playbackCursor2, null, null, deltaMs, 3, null) : null, 1, null);
    }

    /**
     * With an episode, home becomes a copy of the episode whose third property is deltaMs, and the
     * episode is cleared. Without one, home stays as is. homeIndex is kept in both cases. The
     * fallback to home is reached only when episode is null, because the copy itself is never
     * null.
     */
    public final PlaybackNavigation offsetHomeCursor(long deltaMs) {
        PlaybackCursor target;
        PlaybackCursor playbackCursor = this.episode;
        if (playbackCursor == null || (target = PlaybackCursor.copy$default(playbackCursor, null, null, deltaMs, 3, null)) == null) {
            target = this.home;
        }
        return copy$default(this, 0, target, null, 1, null);
    }

    /**
     * Returns the id current positions away from the episode's id in ids. It returns null when
     * there is no episode, when the episode id is not in ids, or when the target index is out of
     * range. With ids [a, b, c] and episode b, current 1 gives c, -1 gives a, and 2 gives null.
     */
    public final String episodeIdAt(List ids, int current) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        String str = null;
        if (!hasEpisode()) {
            return null;
        }
        PlaybackCursor playbackCursor = this.episode;
        int currentIndex = CollectionsKt.indexOf(ids, playbackCursor != null ? playbackCursor.getEpisodeId() : null);
        if (currentIndex >= 0) {
            return (String) CollectionsKt.getOrNull(ids, currentIndex + current);
        }
        return str;
    }

    public final PlaybackNavigation copy(int homeIndex, PlaybackCursor home, PlaybackCursor episode) {
        return new PlaybackNavigation(homeIndex, home, episode);
    }

    public static PlaybackNavigation copy$default(PlaybackNavigation playbackNavigation, int i, PlaybackCursor playbackCursor, PlaybackCursor playbackCursor2, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = playbackNavigation.homeIndex;
        }
        if ((i2 & 2) != 0) {
            playbackCursor = playbackNavigation.home;
        }
        if ((i2 & 4) != 0) {
            playbackCursor2 = playbackNavigation.episode;
        }
        return playbackNavigation.copy(i, playbackCursor, playbackCursor2);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackNavigation)) {
            return false;
        }
        PlaybackNavigation that = (PlaybackNavigation) other;
        if (this.homeIndex != that.homeIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.home, that.home)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.episode, that.episode)) {
            return false;
        }
        return true;
    }

    /**
     * A null cursor contributes 0, so instances with both cursors null hash by homeIndex alone.
     */
    public int hashCode() {
        int iHashCode = Integer.hashCode(this.homeIndex) * 31;
        PlaybackCursor playbackCursor = this.home;
        int iHashCode2 = (iHashCode + (playbackCursor == null ? 0 : playbackCursor.hashCode())) * 31;
        PlaybackCursor playbackCursor2 = this.episode;
        return iHashCode2 + (playbackCursor2 != null ? playbackCursor2.hashCode() : 0);
    }

    public String toString() {
        int i = this.homeIndex;
        PlaybackCursor playbackCursor = this.home;
        PlaybackCursor playbackCursor2 = this.episode;
        StringBuilder sb = new StringBuilder();
        sb.append("PlaybackNavigation(homeIndex=");
        sb.append(i);
        sb.append(", home=");
        sb.append(playbackCursor);
        sb.append(", episode=");
        sb.append(playbackCursor2);
        sb.append(")");
        return sb.toString();
    }
}
