package app.ui;

import H.b1_2;

import Z.Y0_2;

import s.m0_2;

public final class DrawerContainer extends z3.p_2 implements y3.q_2 {
    public final boolean $visible;
    public final y3.a_2 $onDismiss;
    public final y3.q_2 $content;

    public DrawerContainer(boolean z, y3.a_2 function0, y3.q_2 function3) {
        super(3);
        this.$visible = z;
        this.$onDismiss = function0;
        this.$content = function3;
    }

    public final void invoke(s.i_2 boxWithConstraints, H.m_2 composer, int i) {
        z3.o_2.e(boxWithConstraints, "$this$BoxWithConstraints");
        if ((i & 14) == 0) {
            i |= composer.M(boxWithConstraints) ? 4 : 2;
        }
        if ((i & 91) == 18 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(-2125079624, i, -1, "com.example.app.ui.AnimeLandscapeDrawer.<anonymous>.<anonymous> (AnimeLandscapeDrawer.kt:36)");
        }
        float drawerWidth = I0.h_2.g(AnimeLandscapeDrawer.computeDrawerWidth(boxWithConstraints.b()));
        float height = ((I0.h_2) E3.k_2.j(I0.h_2.d(I0.h_2.g(I0.h_2.g(96) + drawerWidth)), I0.h_2.d(boxWithConstraints.b()))).l();
        composer.O(-1281816521);
        if (this.$visible) {
            s.e_2.a(Scrim.quietClick$default(boxWithConstraints.a(androidx.compose.ui.d_2.a_5), false, null, null, false, this.$onDismiss, 15, null), composer, 0);
        }
        composer.z();
        s.a0_2.a(androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.d(androidx.compose.foundation.layout.f_2.u(boxWithConstraints.d(androidx.compose.ui.d_2.a_5, T.b_2.a.f()), height), 0.0F, 1, null), AnimeLandscapeDrawer.getBackgroundBrush(), null, 0.0F, 6, null), composer, 0);
        final y3.q_2 function3 = this.$content;
        androidx.compose.ui.d_2 modifierQuietClick$default = Scrim.quietClick$default(androidx.compose.foundation.layout.f_2.d(androidx.compose.foundation.layout.f_2.u(boxWithConstraints.d(androidx.compose.ui.d_2.a_5, T.b_2.a.f()), drawerWidth), 0.0F, 1, null), false, null, null, false, DrawerScrimClick.INSTANCE, 15, null);
        s.g0_2 edgeInsetsRememberInsets = m0_2.f(s.g0_2.a, composer, 8);
        s.l0_2.a_2 insetsSidesCompanion = s.l0_2.a;
        androidx.compose.ui.d_2 modifierPadding$default = androidx.compose.foundation.layout.e_2.k(s.j0_2.b(modifierQuietClick$default, s.i0_2.d(edgeInsetsRememberInsets, s.l0_2.o(insetsSidesCompanion.j(), insetsSidesCompanion.f()))), I0.h_2.g(18), 0.0F, 2, null);
        composer.h(-483455358);
        m0.D_2 measurePolicyColumnMeasurePolicy = s.k_2.a(s.b_2.a.h(), T.b_2.a.k(), composer, 0);
        composer.h(-1323940314);
        int iCurrentCompositeKeyHash = H.j_2.a(composer, 0);
        H.x_2 compositionLocalMapCurrentCompositionLocalMap = composer.s();
        o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
        y3.a_2 constructor = composeUiNodeCompanion.a();
        y3.q_2 function3MaterializerOf = m0.v_2.a(modifierPadding$default);
        if (composer.L() == null) {
            H.j_2.c();
        }
        composer.B();
        if (composer.q()) {
            composer.N(constructor);
        } else {
            composer.u();
        }
        H.m_2 composerConstructor = H.J1_2.a(composer);
        H.J1_2.b(composerConstructor, measurePolicyColumnMeasurePolicy, composeUiNodeCompanion.c());
        H.J1_2.b(composerConstructor, compositionLocalMapCurrentCompositionLocalMap, composeUiNodeCompanion.e());
        y3.p_2 setCompositeKeyHash = composeUiNodeCompanion.b();
        if (composerConstructor.q() || !z3.o_2.a(composerConstructor.i(), iCurrentCompositeKeyHash)) {
            composerConstructor.A(iCurrentCompositeKeyHash);
            composerConstructor.U(iCurrentCompositeKeyHash, setCompositeKeyHash);
        }
        function3MaterializerOf.i(b1_2.a(b1_2.b(composer)), composer, 0);
        composer.h(2058660585);
        s.m_2 columnScope = s.m_2.a;
        E.J0_2.a(w0.L_2.c((w0.L_2) composer.K(E.J0_2.d()), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, new Y0_2(Z.r0_2.b.a(), 0L, 4.0F, 2, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), P.c_2.e(2039518705, true, new DrawerColumnContent(function3, columnScope), composer, 54), composer, 48);
        composer.H();
        composer.I();
        composer.H();
        composer.H();
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }

    @Override
    public Object i(Object o, Object o1, Object o2) {
        invoke((s.i_2) o, (H.m_2) o1, ((Number) o2).intValue());
        return l3.w_2.a;
    }
}
