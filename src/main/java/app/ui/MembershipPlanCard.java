package app.ui;

import H.b1_2;

import app.R;

import app.account.AppTexts;
import app.account.Strings;

import java.util.List;

import app.media.MemberRights;

public final class MembershipPlanCard extends z3.p_2 implements y3.r_2 {
    public final List items;
    public final AnimeAppearance appearance;
    public final MemberRights rights;

    public MembershipPlanCard(List items, AnimeAppearance appearance, MemberRights rights) {
        super(4);
        this.items = items;
        this.appearance = appearance;
        this.rights = rights;
    }

    @Override
    public Object t(Object lazyItemScope, Object index, Object composer, Object changed) {
        content((t.b_2) lazyItemScope, ((Number) index).intValue(), (H.m_2) composer, ((Number) changed).intValue());
        return l3.w_2.a;
    }

    public final void content(t.b_2 lazyItemScope, int i, H.m_2 composer, int i2) {
        if ((i2 & 14) == 0) {
            i2 |= composer.M(lazyItemScope) ? 4 : 2;
        }
        if ((i2 & 112) == 0) {
            i2 |= composer.k(i) ? 32 : 16;
        }
        if ((i2 & 731) == 146 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(-632812321, i2, -1, "");
        }
        l3.q_2 planItem = (l3.q_2) this.items.get(i);
        composer.O(-1864064117);
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        // Card width depends on the language and grows with the font scale
        androidx.compose.ui.d_2 modifierC = androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.f_2.w(modifierCompanion, I0.h_2.g(I0.h_2.g(Strings.INSTANCE.currentLanguage() == AppTexts.ENGLISH ? 140 : 82) * ((I0.d_2) composer.K(p0.g0_2.e())).H()), 0.0F, 2, null), this.appearance.getCardColor(), z.g_2.c(I0.h_2.g(8)));
        androidx.compose.ui.d_2 modifierJ = androidx.compose.foundation.layout.e_2.j(modifierC, I0.h_2.g(4), I0.h_2.g(10));
        T.b_2.b_3 alignmentHorizontal = T.b_2.a.g();
        composer.h(-483455358);
        m0.D_2 measurePolicyA = s.k_2.a(s.b_2.a.o(I0.h_2.g(6)), alignmentHorizontal, composer, 54);
        composer.h(-1323940314);
        int iCurrentCompositeKeyHash = H.j_2.a(composer, 0);
        H.x_2 compositionLocalMap = composer.s();
        o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
        y3.a_2 constructor = composeUiNodeCompanion.a();
        y3.q_2 function3MaterializerOf = m0.v_2.a(modifierJ);
        if (composer.L() == null) {
            H.j_2.c();
        }
        composer.B();
        if (composer.q()) {
            composer.N(constructor);
        } else {
            composer.u();
        }
        H.m_2 composerUpdater = H.J1_2.a(composer);
        H.J1_2.b(composerUpdater, measurePolicyA, composeUiNodeCompanion.c());
        H.J1_2.b(composerUpdater, compositionLocalMap, composeUiNodeCompanion.e());
        y3.p_2 setCompositeKeyHash = composeUiNodeCompanion.b();
        if (composerUpdater.q() || !z3.o_2.a(composerUpdater.i(), Integer.valueOf(iCurrentCompositeKeyHash))) {
            composerUpdater.A(Integer.valueOf(iCurrentCompositeKeyHash));
            composerUpdater.U(Integer.valueOf(iCurrentCompositeKeyHash), setCompositeKeyHash);
        }
        function3MaterializerOf.i(b1_2.a(b1_2.b(composer)), composer, 0);
        composer.h(2058660585);
        s.m_2 columnScope = s.m_2.a;
        o.D_2.a(t0.c_2.d(R.drawable.member_icon, composer, 0), null, androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(28)), null, null, ((Boolean) planItem.f()).booleanValue() ? 1.0F : 0.45F, null, composer, 440, 88);
        String str = (String) planItem.d();
        E.J0_2.b(str, null, this.appearance.getTextColor(), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3072, 3072, 122866);
        E.J0_2.b(this.rights == null ? Strings.text("") : ((Boolean) planItem.f()).booleanValue() ? Strings.text("") : Strings.text(""), null, this.appearance.getSubTextColor(), I0.w_2.g(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        composer.z();
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
