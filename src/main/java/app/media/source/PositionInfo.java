/*
 * Immutable value bundling an index with a window index, a Format, a period index and uid, and a
 * position and duration in microseconds.
 */
package app.media.source;

import androidx.media3.common.Format;

public final class PositionInfo {
    public final int index;
    public final int windowIndex;
    public final Format mediaSourceId;
    public final int periodIndex;
    public final Object periodUid;
    public final long positionUs;
    public final long durationUs;

    public PositionInfo(int index) {
        // Only the index is known: windowIndex -1, no Format or uid, periodIndex 0, and
        // -9223372036854775807 for both positionUs and durationUs.
        this(index, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public PositionInfo(int index, int windowIndex, Format mediaSourceId, int periodIndex, Object periodUid, long positionUs, long durationUs) {
        this.index = index;
        this.windowIndex = windowIndex;
        this.mediaSourceId = mediaSourceId;
        this.periodIndex = periodIndex;
        this.periodUid = periodUid;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }
}
