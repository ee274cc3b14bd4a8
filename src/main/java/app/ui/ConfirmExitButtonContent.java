package app.ui;

import s.W_2;

public final class ConfirmExitButtonContent extends z3.p_2 implements y3.q_2 {
    public static final ConfirmExitButtonContent INSTANCE = new ConfirmExitButtonContent();

    public ConfirmExitButtonContent() {
        super(3);
    }

    /**
     * Same early return as the other buttons: mask 81, expected value 16, and composer.C().
     */
    public final void Content(W_2 AppDialogButton, H.m_2 composer, int changed) {
        if ((changed & 81) == 16 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(-1810477491, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-2.<anonymous> (ActiveDevicesScreen.kt:309)");
        }
        // Label "确认退出" ("confirm exit"); only the text and the composer are set explicitly.
        E.J0_2.b("确认退出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
