package app.ui;

public final class AppButtonSingletons {
    public static final AppButtonSingletons INSTANCE = new AppButtonSingletons();
    public static y3.q_2 buttonContent = P.c_2.c(-774595948, false, AppButtonContent.INSTANCE);

    public AppButtonSingletons() {
    }

    public final y3.q_2 getButtonContent() {
        return buttonContent;
    }
}
