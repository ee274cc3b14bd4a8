package app.ui;

import s.W_2;

public final class CancelButtonContent extends z3.p_2 implements y3.q_2 {
    public static final CancelButtonContent INSTANCE = new CancelButtonContent();

    public CancelButtonContent() {
        super(3);
    }

    /**
     * Early return needs (changed & 81) == 16 and composer.C(); any other bit pattern renders the
     * label.
     */
    public final void Content(W_2 AppDialogButton, H.m_2 composer, int changed) {
        if ((changed & 81) == 16 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(2057220076, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-3.<anonymous> (ActiveDevicesScreen.kt:314)");
        }
        // Label "取消" ("cancel"), with the same argument pattern as the confirm button.
        E.J0_2.b("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }

    @Override
    public Object i(Object obj, Object obj2, Object obj3) {
        Content((W_2) obj, (H.m_2) obj2, ((Number) obj3).intValue());
        return l3.w_2.a;
    }
}
