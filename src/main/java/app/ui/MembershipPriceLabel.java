package app.ui;

import H.b1_2;

import app.account.Strings;

import java.util.Iterator;
import java.util.List;

import app.media.MemberRights;

import s.W_2;
import s.X_2;

public final class MembershipPriceLabel extends z3.p_2 implements y3.q_2 {
    public final MemberRights rights;
    public final List items;
    public final long textColor;

    public MembershipPriceLabel(MemberRights rights, List items, long textColor) {
        super(3);
        this.rights = rights;
        this.items = items;
        this.textColor = textColor;
    }

    @Override
    public Object i(Object boxWithConstraintsReceiver, Object composer, Object changed) {
        content((s.i_2) boxWithConstraintsReceiver, (H.m_2) composer, ((Number) changed).intValue());
        return l3.w_2.a;
    }

    public final void content(s.i_2 boxWithConstraintsReceiver, H.m_2 composer, int i) {
        if ((i & 14) == 0) {
            i |= composer.M(boxWithConstraintsReceiver) ? 4 : 2;
        }
        if ((i & 91) == 18 && composer.C()) {
            composer.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(77481645, i, -1, "");
        }
        String strText;
        if (this.rights == null) {
            strText = Strings.text("");
        } else {
            List list = this.items;
            int enabledCount;
            if (list != null && list.isEmpty()) {
                enabledCount = 0;
            } else {
                // Counts the plans whose third component is true
                Iterator iterator = list.iterator();
                enabledCount = 0;
                while (iterator.hasNext()) {
                    if ((Boolean) ((l3.q_2) iterator.next()).f() && ++enabledCount < 0) {
                        m3.r_2.x();
                    }
                }
            }
            strText = Strings.text("", enabledCount);
        }
        composer.O(34358361);
        // Stack the texts when the box is narrower than 380dp or the font scale is 1.3 or more
        boolean compact = I0.h_2.f(boxWithConstraintsReceiver.b(), I0.h_2.g(380)) < 0 || ((I0.d_2) composer.K(p0.g0_2.e())).H() >= 1.3F;
        composer.z();
        if (compact) {
            composer.O(1065202410);
            long j = this.textColor;
            s.b_2 arrangement = s.b_2.a;
            composer.h(-483455358);
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            m0.D_2 measurePolicyA = s.k_2.a(arrangement.o(I0.h_2.g(6)), T.b_2.a.k(), composer, 6);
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
            E.J0_2.b(Strings.text(""), null, j, I0.w_2.g(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            E.J0_2.b(strText, null, Z.r0_2.q(j, 0.75F, 0.0F, 0.0F, 0.0F, 14, null), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            composer.z();
        } else {
            composer.O(34372379);
            androidx.compose.ui.d_2.a_2 modifierCompanion2 = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 modifierH = androidx.compose.foundation.layout.f_2.h(modifierCompanion2, 0.0F, 1, null);
            T.b_2.c_2 alignmentVertical = T.b_2.a.i();
            long j2 = this.textColor;
            composer.h(693286680);
            m0.D_2 measurePolicyA2 = s.V_2.a(s.b_2.a.g(), alignmentVertical, composer, 48);
            composer.h(-1323940314);
            int iCurrentCompositeKeyHash2 = H.j_2.a(composer, 0);
            H.x_2 compositionLocalMap2 = composer.s();
            o0.g_2.a_2 composeUiNodeCompanion2 = o0.g_2.k;
            y3.a_2 constructor2 = composeUiNodeCompanion2.a();
            y3.q_2 function3MaterializerOf2 = m0.v_2.a(modifierH);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(constructor2);
            } else {
                composer.u();
            }
            H.m_2 composerUpdater2 = H.J1_2.a(composer);
            H.J1_2.b(composerUpdater2, measurePolicyA2, composeUiNodeCompanion2.c());
            H.J1_2.b(composerUpdater2, compositionLocalMap2, composeUiNodeCompanion2.e());
            y3.p_2 setCompositeKeyHash2 = composeUiNodeCompanion2.b();
            if (composerUpdater2.q() || !z3.o_2.a(composerUpdater2.i(), Integer.valueOf(iCurrentCompositeKeyHash2))) {
                composerUpdater2.A(Integer.valueOf(iCurrentCompositeKeyHash2));
                composerUpdater2.U(Integer.valueOf(iCurrentCompositeKeyHash2), setCompositeKeyHash2);
            }
            function3MaterializerOf2.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            X_2 rowScope = X_2.a;
            String strText2 = Strings.text("");
            E.J0_2.b(strText2, W_2.c(rowScope, modifierCompanion2, 1.0F, false, 2, null), j2, I0.w_2.g(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            E.J0_2.b(strText, null, Z.r0_2.q(j2, 0.75F, 0.0F, 0.0F, 0.0F, 14, null), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            composer.z();
        }
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }
}
