package app.ui;

import app.account.Strings;

public final class MembershipFooterItem extends z3.p_2 implements y3.q_2 {
    public final AnimeAppearance appearance;

    public MembershipFooterItem(AnimeAppearance appearance) {
        super(3);
        this.appearance = appearance;
    }

    @Override
    public Object i(Object lazyItemScope, Object composer, Object changed) {
        content((t.b_2) lazyItemScope, (H.m_2) composer, ((Number) changed).intValue());
        return l3.w_2.a;
    }

    public final void content(t.b_2 lazyItemScope, H.m_2 composer, int i) {
        if ((i & 81) == 16 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(2005974882, i, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:111)");
        }
        String strText = Strings.text("");
        androidx.compose.ui.d_2 modifierH = androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null);
        long textUnitSp = I0.w_2.g(18);
        E.J0_2.b(strText, androidx.compose.foundation.layout.e_2.k(modifierH, 0.0F, I0.h_2.g(4), 1, null), this.appearance.getTextColor(), textUnitSp, null, null, null, 0L, null, H0.j_2.h(H0.j_2.b.a()), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
