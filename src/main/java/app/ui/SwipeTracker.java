/*
 * Follows one swipe. begin starts tracking from the current offset, drag reports movement, release
 * records a let-go, commit ends the swipe as committed once, and settle reports the outcome once.
 * settle gives None when not tracking, already settled or committed; otherwise it gives Release if
 * release ran, else Cancel. begin does not clear settled, committed or released.
 */
package app.ui;

public final class SwipeTracker {
    public boolean committed;
    public float offset;
    public float anchor;
    public boolean tracking;
    public boolean moved;
    public boolean released;
    public boolean settled;

    public SwipeTracker(float offset) {
        this.offset = offset;
        this.anchor = offset;
    }

    public final void begin(boolean moved) {
        this.tracking = true;
        this.anchor = offset;
        this.moved = moved;
    }

    public final SwipeOutcome settle() {
        if (settled || !tracking) {
            return SwipeOutcome.None;
        }
        settled = true;
        moved = false;
        if (committed) {
            return SwipeOutcome.None;
        }
        return released ? SwipeOutcome.Release : SwipeOutcome.Cancel;
    }

    public final boolean isCommitted() {
        return committed;
    }

    public final void release() {
        if (tracking && !committed) {
            released = true;
        }
    }

    /**
     * The offset is stored even when the call is ignored. Before any movement only a user drag
     * counts, and it sets the anchor. Example: drag(10, true) returns 0, then drag(25, false)
     * returns 15. A null result means the drag was ignored.
     */
    public final Float drag(float offset, boolean fromUser) {
        this.offset = offset;
        if (!tracking || committed || (!moved && !fromUser)) return null;
        if (!moved) {
            anchor = offset;
            moved = true;
        }
        return offset - anchor;
    }

    public final boolean commit() {
        if (!tracking || committed) return false;
        committed = true;
        moved = false;
        return true;
    }

    public final void updateOffset(float offset) {
        this.offset = offset;
    }
}
