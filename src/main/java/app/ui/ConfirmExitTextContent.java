package app.ui;

public final class ConfirmExitTextContent extends z3.p_2 implements y3.p_2 {
    public static final ConfirmExitTextContent INSTANCE = new ConfirmExitTextContent();

    public ConfirmExitTextContent() {
        super(2);
    }

    @Override
    public Object j(Object obj, Object obj2) {
        invoke((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }

    public final void invoke(H.m_2 composer, int changed) {
        // This block takes two arguments, so its mask is 11 (8 + 2 + 1) and its expected value is
        // 2, not the 81 and 16 of the three-argument buttons.
        if ((changed & 11) == 2 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(1264570574, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-4.<anonymous> (ActiveDevicesScreen.kt:302)");
        }
        // Prompt "确认退出该设备？" ("confirm exiting this device?").
        E.J0_2.b("确认退出该设备？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
