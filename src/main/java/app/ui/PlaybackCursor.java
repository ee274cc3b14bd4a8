package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Where playback of a drama stands: the drama, the episode, and the position to start from.
 */
public final class PlaybackCursor {
    public final String dramaId;
    public final String episodeId;
    public final long startPositionMs;

    public PlaybackCursor(String dramaId, String episodeId, long startPositionMs) {
        Intrinsics.checkNotNullParameter(dramaId, "dramaId");
        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        this.dramaId = dramaId;
        this.episodeId = episodeId;
        this.startPositionMs = startPositionMs;
    }

    public PlaybackCursor(String dramaId, String episodeId) {
        this(dramaId, episodeId, 0L);
    }

    public final String getDramaId() {
        return dramaId;
    }

    public final String getEpisodeId() {
        return episodeId;
    }

    public final long getStartPositionMs() {
        return startPositionMs;
    }

    public final PlaybackCursor copy(String dramaId, String episodeId, long startPositionMs) {
        return new PlaybackCursor(dramaId, episodeId, startPositionMs);
    }

    /** Default-argument bridge: bits 1, 2 and 4 of mask keep dramaId, episodeId and startPositionMs. */
    public static PlaybackCursor copy$default(PlaybackCursor cursor, String dramaId, String episodeId, long startPositionMs, int mask, Object marker) {
        return cursor.copy((mask & 1) != 0 ? cursor.dramaId : dramaId, (mask & 2) != 0 ? cursor.episodeId : episodeId, (mask & 4) != 0 ? cursor.startPositionMs : startPositionMs);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackCursor)) return false;
        PlaybackCursor o = (PlaybackCursor) other;
        return dramaId.equals(o.dramaId) && episodeId.equals(o.episodeId) && startPositionMs == o.startPositionMs;
    }

    @Override
    public int hashCode() {
        return (dramaId.hashCode() * 31 + episodeId.hashCode()) * 31 + Long.hashCode(startPositionMs);
    }

    @Override
    public String toString() {
        return "PlaybackCursor(dramaId=" + dramaId + ", episodeId=" + episodeId + ", startPositionMs=" + startPositionMs + ")";
    }
}
