package app.ui;

public final class OpacityAnimationSpec extends z3.p_2 implements y3.q_2 {
    public static final OpacityAnimationSpec INSTANCE = new OpacityAnimationSpec();

    public OpacityAnimationSpec() {
        super(3);
    }

    /**
     * Tween of 200 with the remaining arguments left to n.j_2.k. It ends before the 260 offset
     * tween, and from then the layer's offset factor is 2.
     */
    public final n.E_2 opacitySpec(n.h0_2.b_2 animateFloat, H.m_2 composer, int changed) {
        composer.O(1605156487);
        if (H.p_2.J()) {
            H.p_2.S(1605156487, changed, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:34)");
        }
        n.k0_2 tweenSpec = n.j_2.k(200, 0, null, 6, null);
        if (H.p_2.J()) {
            H.p_2.R();
        }
        composer.z();
        return tweenSpec;
    }

    @Override
    public Object i(Object obj, Object obj2, Object obj3) {
        return opacitySpec((n.h0_2.b_2) obj, (H.m_2) obj2, ((Number) obj3).intValue());
    }
}
