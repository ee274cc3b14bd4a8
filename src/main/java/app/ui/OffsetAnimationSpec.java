package app.ui;

public final class OffsetAnimationSpec extends z3.p_2 implements y3.q_2 {
    public static final OffsetAnimationSpec INSTANCE = new OffsetAnimationSpec();

    public OffsetAnimationSpec() {
        super(3);
    }

    /**
     * Tween of 260 with easing n.D_2.d(). It outlasts the 200 opacity tween, so opacity reaches 0
     * while the offset is still animating.
     */
    public final n.E_2 offsetSpec(n.h0_2.b_2 animateFloat, H.m_2 composer, int changed) {
        composer.O(2114743341);
        if (H.p_2.J()) {
            H.p_2.S(2114743341, changed, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:31)");
        }
        n.k0_2 tweenSpec = n.j_2.k(260, 0, n.D_2.d(), 2, null);
        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
        return tweenSpec;
    }

    @Override
    public Object i(Object obj, Object obj2, Object obj3) {
        return offsetSpec((n.h0_2.b_2) obj, (H.m_2) obj2, ((Number) obj3).intValue());
    }
}
