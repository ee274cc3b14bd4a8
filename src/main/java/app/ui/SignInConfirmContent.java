package app.ui;

public final class SignInConfirmContent extends z3.p_2 implements y3.p_2 {
    public static final SignInConfirmContent INSTANCE = new SignInConfirmContent();

    public SignInConfirmContent() {
        super(2);
    }

    public final void render(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1790599799, changed, -1, "com.eldetor.app.ui.ComposableSingletons$SignInConfirmDialogKt.lambda-1.<anonymous> (SignInConfirmDialog.kt:71)");
            }
            E.J0_2.b("", null, Z.r0_2.b.h(), I0.w_2.g(30), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            if (H.p_2.J()) {
                H.p_2.R();
                return;
            }
            return;
        }
        composer.f();
    }

    @Override
    public Object j(Object obj, Object obj2) {
        render((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
