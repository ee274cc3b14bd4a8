package app.ui;

import s.W_2;

public final class GoLoginButtonContent extends z3.p_2 implements y3.q_2 {
    public static final GoLoginButtonContent INSTANCE = new GoLoginButtonContent();

    public GoLoginButtonContent() {
        super(3);
    }

    /**
     * Returns early only if changed has bit 4 set and bits 0 and 6 clear (81 = 64 + 16 + 1) and
     * composer.C() holds.
     */
    public final void Content(W_2 AppButton, H.m_2 composer, int changed) {
        if ((changed & 81) == 16 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(-1716939141, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-1.<anonymous> (ActiveDevicesScreen.kt:176)");
        }
        // Label "去登录" ("go to login"), with 15 passed through I0.w_2.g.
        E.J0_2.b("去登录", null, 0L, I0.w_2.g(15), null, B0.z_2.o.c(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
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
