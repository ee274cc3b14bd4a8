/*
 * Holds Compose snapshot state for seeking: play-when-ready, seeking, buffering, stalled,
 * position, an optional range and a settled flag, plus a plain int generation counter. startSeek
 * increments the generation. A caller that read the generation earlier passes it to commitSeek,
 * which writes results only if no seek has started since and playback is neither buffering nor
 * stalled. Because generation is a plain field, reading or changing it does not trigger
 * recomposition.
 */
package app.ui;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.ranges.RangesKt;

public final class SeekStateHolder {
    public final MutableState playWhenReadyState;
    public final MutableState seekingState;
    public final MutableState bufferingState;
    public final MutableState stalledState;
    public final MutableLongState positionState;
    public final MutableState rangeStartState;
    public final MutableState rangeEndState;
    public final MutableState settledState;
    /**
     * Compared against expectedGeneration in commitSeek; setGeneration can overwrite it directly.
     */
    public int generation;

    public SeekStateHolder() {
        Boolean boolValueOf = Boolean.FALSE;
        // With the structural equality policy, writing a value equal to the current one is not
        // treated as a change.
        this.playWhenReadyState = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
        this.seekingState = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
        this.bufferingState = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
        this.stalledState = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
        this.positionState = SnapshotLongStateKt.mutableLongStateOf(0L);
        // The range bounds start as null, meaning not yet known.
        this.rangeStartState = SnapshotStateKt.mutableStateOf((Long) null, SnapshotStateKt.structuralEqualityPolicy());
        this.rangeEndState = SnapshotStateKt.mutableStateOf((Long) null, SnapshotStateKt.structuralEqualityPolicy());
        this.settledState = SnapshotStateKt.mutableStateOf(boolValueOf, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * Bit 16 sets rangeStart to null and bit 32 sets rangeEnd to null, which leaves the stored
     * range unchanged; the other arguments pass through as given.
     */
    public static boolean commitSeek$default(SeekStateHolder seekStateHolder, int expectedGeneration, boolean playWhenReady, long position, Boolean seeking, Long rangeStart, Long rangeEnd, int mask, Object marker) {
        if ((mask & 16) != 0) {
            rangeStart = null;
        }
        if ((mask & 32) != 0) {
            rangeEnd = null;
        }
        return seekStateHolder.commitSeek(expectedGeneration, playWhenReady, position, seeking, rangeStart, rangeEnd);
    }

    /**
     * A null argument leaves that bound as it is. Negative values are raised to 0, so a start of
     * -250 stores 0.
     */
    public final void updateRange(Long start, Long end) {
        if (start != null) {
            this.rangeStartState.setValue(Long.valueOf(RangesKt.coerceAtLeast(start.longValue(), 0L)));
        }
        if (end != null) {
            this.rangeEndState.setValue(Long.valueOf(RangesKt.coerceAtLeast(end.longValue(), 0L)));
        }
    }

    public final void startSeek(boolean playWhenReady, Long rangeStart, Long rangeEnd) {
        // Any commit still holding the previous generation is now rejected.
        this.generation++;
        this.seekingState.setValue(Boolean.valueOf(playWhenReady));
        updateRange(rangeStart, rangeEnd);
    }

    // Applies the seek result only if no newer seek started and playback is neither buffering nor stalled
    public final boolean commitSeek(int expectedGeneration, boolean playWhenReady, long position, Boolean seeking, Long rangeStart, Long rangeEnd) {
        // Example: startSeek moves the generation from 3 to 4, so a commit carrying 3 returns
        // false and writes nothing, not even the settled flag.
        if (this.generation != expectedGeneration || ((Boolean) this.bufferingState.getValue()).booleanValue() || ((Boolean) this.stalledState.getValue()).booleanValue()) {
            return false;
        }
        this.playWhenReadyState.setValue(Boolean.valueOf(playWhenReady));
        this.positionState.setLongValue(position);
        // A null seeking value keeps the current flag.
        if (seeking != null) {
            this.seekingState.setValue(Boolean.valueOf(seeking.booleanValue()));
        }
        updateRange(rangeStart, rangeEnd);
        // Within this class, settled only becomes true through a successful commit;
        // setSettled(false) is the only way to clear it.
        setSettled(true);
        return true;
    }

    public final MutableState getBufferingState() {
        return this.bufferingState;
    }

    public final int getGeneration() {
        return this.generation;
    }

    public final MutableState getPlayWhenReadyState() {
        return this.playWhenReadyState;
    }

    public final MutableLongState getPositionState() {
        return this.positionState;
    }

    public final MutableState getRangeEndState() {
        return this.rangeEndState;
    }

    public final MutableState getRangeStartState() {
        return this.rangeStartState;
    }

    public final MutableState getSeekingState() {
        return this.seekingState;
    }

    public final MutableState getStalledState() {
        return this.stalledState;
    }

    public final boolean isSettled() {
        return ((Boolean) this.settledState.getValue()).booleanValue();
    }

    public final void setGeneration(int generation) {
        this.generation = generation;
    }

    public final void setSettled(boolean settled) {
        this.settledState.setValue(Boolean.valueOf(settled));
    }
}
