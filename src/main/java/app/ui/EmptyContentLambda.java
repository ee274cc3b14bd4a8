package app.ui;

public final class EmptyContentLambda extends z3.p_2 implements y3.q_2 {

    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    public EmptyContentLambda() {
        super(3);
    }

    @Override
    public Object i(Object o, Object obj, Object obj2) {
        // obj must be an s.g_2 here, not the t.b_2 that the other lambdas take.
        invoke((s.g_2) o, (H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }

    /**
     * Emits nothing on either branch. Apart from the skip test, only the trace start and end calls
     * run.
     */
    public final void invoke(s.g_2 columnScope, H.m_2 composer, int i) {
        z3.o_2.e(columnScope, "$this$null");

        // Skip recomposition when nothing has changed
        if ((i & 0x51) == 16 && composer.C()) {
            composer.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(-262599481, i, -1, "com.eldetor.app.ui.ComposableSingletons$SelectionSheetKt.lambda-3.<anonymous> (SelectionSheet.kt:210)");
            }
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
    }
}
