package app.ui;

public final class SignInConfirmSingletons {
    public static final SignInConfirmSingletons INSTANCE = new SignInConfirmSingletons();

    public static y3.p_2 lambda1 = P.c_2.c(-1790599799, false, SignInConfirmContent.INSTANCE);

    public final y3.p_2 getLambda1() {
        return lambda1;
    }
}
