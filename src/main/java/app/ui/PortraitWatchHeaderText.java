package app.ui;

import s.W_2;

public final class PortraitWatchHeaderText extends z3.p_2 implements y3.q_2 {
    public final String label;

    public PortraitWatchHeaderText(String label) {
        super(3);
        this.label = label;
    }

    public final void render(W_2 rowScope, H.m_2 composer, int changed) {
        z3.o_2.e(rowScope, "$this$AppTextButton");
        if ((changed & 81) == 16 && composer.C()) {
            composer.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(-1045505776, changed, -1,
                        "com.eldetor.app.ui.PortraitWatchHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PortraitWatchChrome.kt:34)");
            }
            long textColor = Z.r0_2.b.h();
            long fontSize = I0.w_2.g(16);
            int overflow = H0.t_2.a.b();
            E.J0_2.b(label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null, composer, 3456,
                    3120, 120818);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
    }

    @Override
    public Object i(Object scopeArg, Object composerArg, Object changedArg) {
        render((W_2) scopeArg, (H.m_2) composerArg, ((Number) changedArg).intValue());
        return l3.w_2.a;
    }
}
