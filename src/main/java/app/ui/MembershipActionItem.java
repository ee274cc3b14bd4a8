package app.ui;

import H.b1_2;

import app.account.Strings;

import org.json.JSONObject;

public final class MembershipActionItem extends z3.p_2 implements y3.q_2 {
    public final AnimeAppearance appearance;
    public final boolean disabled;
    public final y3.l_2 onClick;
    public final JSONObject plan;
    public final long contentColor;

    public MembershipActionItem(AnimeAppearance appearance, boolean disabled, y3.l_2 onClick, JSONObject plan, long contentColor) {
        super(3);
        this.appearance = appearance;
        this.disabled = disabled;
        this.onClick = onClick;
        this.plan = plan;
        this.contentColor = contentColor;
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
            H.p_2.S(-1444492165, i, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:87)");
        }
        composer.h(-483455358);
        androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
        m0.D_2 measurePolicyA = s.k_2.a(s.b_2.a.h(), T.b_2.a.k(), composer, 0);
        composer.h(-1323940314);
        int iCurrentCompositeKeyHash = H.j_2.a(composer, 0);
        H.x_2 compositionLocalMap = composer.s();
        o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
        y3.a_2 constructor = composeUiNodeCompanion.a();
        y3.q_2 function3MaterializerOf = m0.v_2.a(modifierCompanion);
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
        String strText = Strings.text("");
        E.J0_2.b(strText, null, this.appearance.getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        E.j_2.d(new ItemClickAction(this.onClick, this.plan), null, !this.disabled, null, null, null, null, null, null, P.c_2.e(-1965367954, true, new ItemTextButton(this.contentColor), composer, 54), composer, 805306368, 506);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
