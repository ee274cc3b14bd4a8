package app.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import app.account.Strings;

public final class SheetBodyLambda extends z3.p_2 implements y3.q_2 {

    public static final SheetBodyLambda INSTANCE = new SheetBodyLambda();

    public SheetBodyLambda() {
        super(3);
    }

    @Override
    public Object i(Object o, Object obj, Object obj2) {
        invoke((t.b_2) o, (H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }

    public final void invoke(t.b_2 lazyItemScope, H.m_2 composer, int i) {
        z3.o_2.e(lazyItemScope, "\u0024this\u0024item");
        // Skip recomposition when nothing has changed
        if ((i & 0x51) == 16 && composer.C()) {
            composer.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(-1122436055, i, -1, "com.eldetor.app.ui.ComposableSingletons$SelectionSheetKt.lambda-2.<anonymous> (SelectionSheet.kt:181)");
            }

            Modifier m = PaddingKt.k(SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null), 0.0f, I0.h_2.g(20), 1, null);
            T.b_2.c_2 centerVertically = T.b_2.a.i();
            s.b_2.f_2 arrangement = s.b_2.a.b();
            // Row layout: divider, text, divider
            composer.h(693286680);
            m0.D_2 m2 = s.V_2.a(
                    arrangement,
                    centerVertically,
                    composer,
                    54
            );
            composer.h(-1323940314);
            // The hash is taken before the node starts and is reused in the check below.
            int hash = H.j_2.a(composer, 0);
            H.x_2 map = composer.s();
            o0.g_2.a_2 nodeCompanion = o0.g_2.k;
            y3.a_2 constructor = nodeCompanion.a();
            y3.q_2 f = m0.v_2.a(m);

            if (composer.L() == null) {
                H.j_2.c();
            }

            // Paired with composer.I below, which runs after the innermost group closes and before
            // the other two close.
            composer.B();

            if (composer.q()) {
                composer.N(constructor);
            } else {
                composer.u();
            }

            H.m_2 composer2 = H.J1_2.a(composer);
            H.J1_2.b(composer2, m2, nodeCompanion.c());
            H.J1_2.b(composer2, map, nodeCompanion.e());

            y3.p_2 f2 = nodeCompanion.b();
            // The hash is rewritten only when composer2.q() is true or when composer2.i() differs
            // from hash. Otherwise the stored value stays.
            if (composer2.q() || !z3.o_2.a(composer2.i(), hash)) {
                composer2.A(hash);
                composer2.U(hash, f2);
            }

            f.i(H.b1_2.a(H.b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            s.X_2 rowScope = s.X_2.a;

            E.v_2.a(
                    SizeKt.u(Modifier.Companion, I0.h_2.g(24)),
                    0.0f,
                    Z.t0_2.d(4_293_848_814L),
                    composer,
                    390,
                    2
            );

            E.J0_2.b(
                    Strings.text("account_58935d6145f2"),
                    PaddingKt.k(Modifier.Companion, I0.h_2.g(12), 0.0f, 2, null),
                    Z.t0_2.d(4_289_374_890L),
                    I0.w_2.g(14),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3504,
                    0,
                    131056
            );

            // Same modifier, value and flags as the first E.v_2.a call, so the text sits between
            // two identical pieces.
            E.v_2.a(
                    SizeKt.u(Modifier.Companion, I0.h_2.g(24)),
                    0.0f,
                    Z.t0_2.d(4_293_848_814L),
                    composer,
                    390,
                    2
            );

            composer.H();
            composer.I();

            composer.H();
            composer.H();

            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
    }
}
