package app.ui;

import H.b1_2;

import java.util.List;

import app.media.MemberRights;

public final class MembershipSectionItem extends z3.p_2 implements y3.q_2 {
    public final AnimeColors colors;
    public final AnimeAppearance appearance;
    public final MemberRights rights;
    public final List items;
    public final long textColor;

    public MembershipSectionItem(AnimeColors colors, AnimeAppearance appearance, MemberRights rights, List items, long textColor) {
        super(3);
        this.colors = colors;
        this.appearance = appearance;
        this.rights = rights;
        this.items = items;
        this.textColor = textColor;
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
            H.p_2.S(2139678945, i, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:89)");
        }
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        androidx.compose.ui.d_2 modifierH = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
        Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
        AnimeColors animeColors = this.colors;
        // Uses the theme colors when present, otherwise a fixed dark or light gradient
        Z.h0_2 brush = Z.h0_2.a_2.c(brushCompanion, animeColors != null ? m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(animeColors.getPrimary()), Z.r0_2.i(this.appearance.getCardColor())}) : this.appearance.isDark() ? m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4281346855L)), Z.r0_2.i(Z.t0_2.d(4280886827L))}) : m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4294635747L)), Z.r0_2.i(Z.t0_2.d(4293779135L))}), 0.0F, 0.0F, 0, 14, null);
        androidx.compose.ui.d_2 modifierI = androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.c_2.b(modifierH, brush, z.g_2.c(I0.h_2.g(12)), 0.0F, 4, null), I0.h_2.g(12));
        s.b_2 arrangement = s.b_2.a;
        MemberRights memberRights = this.rights;
        List list = this.items;
        long j = this.textColor;
        AnimeAppearance animeAppearance = this.appearance;
        composer.h(-483455358);
        m0.D_2 measurePolicyA = s.k_2.a(arrangement.o(I0.h_2.g(10)), T.b_2.a.k(), composer, 6);
        composer.h(-1323940314);
        int iCurrentCompositeKeyHash = H.j_2.a(composer, 0);
        H.x_2 compositionLocalMap = composer.s();
        o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
        y3.a_2 constructor = composeUiNodeCompanion.a();
        y3.q_2 function3MaterializerOf = m0.v_2.a(modifierI);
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
        s.h_2.a(androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null), null, false, P.c_2.e(77481645, true, new MembershipPriceLabel(memberRights, list, j), composer, 54), composer, 3078, 6);
        t.a_2.b(null, null, null, false, arrangement.o(I0.h_2.g(5)), null, null, false, new MembershipPlanList(list, animeAppearance, memberRights), composer, 24576, 239);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
