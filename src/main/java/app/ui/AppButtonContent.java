package app.ui;

import app.account.Strings;
import s.W_2;

public final class AppButtonContent extends z3.p_2 implements y3.q_2 {
    public static final AppButtonContent INSTANCE = new AppButtonContent();

    public AppButtonContent() {
        super(3);
    }

    @Override
    public Object i(Object obj, Object obj2, Object obj3) {
        invoke((W_2) obj, (H.m_2) obj2, ((Number) obj3).intValue());
        return l3.w_2.a;
    }

    public final void invoke(W_2 AppButton, H.m_2 composer, int i) {
        z3.o_2.e(AppButton, "$this$AppButton");
        if ((i & 81) == 16 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(-774595948, i, -1, "com.example.app.ui.ComposableSingletons$AnimePlaybackSettingsKt.lambda-1.<anonymous> (AnimePlaybackSettings.kt:570)");
        }
        E.J0_2.b(Strings.text(""), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
