package app.ui;

import app.account.Strings;

public final class AccountTitleLambda extends z3.p_2 implements y3.q_2 {

    public static final AccountTitleLambda INSTANCE = new AccountTitleLambda();

    public AccountTitleLambda() {
        // The 3 matches the three arguments that i unpacks.
        super(3);
    }

    @Override
    public Object i(Object o, Object obj, Object obj2) {
        // obj2 must be a Number; any other type throws ClassCastException.
        invoke((t.b_2) o, (H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }

    public final void invoke(t.b_2 lazyItemScope, H.m_2 composer, int i) {
        z3.o_2.e(lazyItemScope, "\u0024this\u0024item");
        // Skip recomposition when nothing has changed
        if ((i & 0x51) == 16 && composer.C()) {
            composer.f();
        } else {
            // With mask 0x51, i = 16 takes the composer.f() branch above, while i = 17 or i = 80
            // reaches here.
            if (H.p_2.J()) {
                H.p_2.S(315282181, i, -1, "com.eldetor.app.ui.ComposableSingletons$SelectionSheetKt.lambda-1.<anonymous> (SelectionSheet.kt:177)");
            }
            String text = Strings.text("account_4e025b3e0645");
            long fontSize = I0.w_2.g(13);
            E.J0_2.b(
                    text,
                    null,
                    Z.r0_2.b.c(),
                    fontSize,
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
                    3456,
                    0,
                    131058
            );
            // Uses the same H.p_2.J() check as the opening H.p_2.S call.
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
    }
}
