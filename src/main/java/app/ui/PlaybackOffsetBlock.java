package app.ui;

/**
 * offsetActive is fixed per instance, so a change needs a new block; the caller remembers one
 * keyed on it.
 */
public final class PlaybackOffsetBlock extends z3.p_2 implements y3.l_2 {
    public final m0.T_2 placeable;
    public final boolean offsetActive;

    public PlaybackOffsetBlock(m0.T_2 placeable, boolean offsetActive) {
        super(1);
        this.placeable = placeable;
        this.offsetActive = offsetActive;
    }

    @Override
    public Object c(Object obj) {
        placeChild((m0.T_2.a_2) obj);
        return l3.w_2.a;
    }

    public final void placeChild(m0.T_2.a_2 placementScope) {
        // E.g. T0() of 400 puts the child at x = 800; y is always 0.
        m0.T_2 child = placeable;
        // A settled hidden page is pushed two widths to the side.
        m0.T_2.a_2.j(placementScope, child, offsetActive ? child.T0() * 2 : 0, 0, 0.0F, 4, null);
    }
}
