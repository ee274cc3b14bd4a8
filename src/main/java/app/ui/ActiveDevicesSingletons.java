package app.ui;

/**
 * One shared instance per content block, so every caller reuses the same objects instead of
 * building new ones.
 */
public final class ActiveDevicesSingletons {

    public static final ActiveDevicesSingletons Instance = new ActiveDevicesSingletons();

    /**
     * Each key here matches the key the block itself passes to H.p_2.S, e.g. -1716939141; keep the
     * two in step.
     */
    public static y3.q_2 goLoginButtonLambda = P.c_2.c(
            -1716939141,
            false,
            GoLoginButtonContent.INSTANCE
    );
    public static y3.q_2 confirmExitButtonLambda = P.c_2.c(
            -1810477491,
            false,
            ConfirmExitButtonContent.INSTANCE
    );
    public static y3.q_2 cancelButtonLambda = P.c_2.c(
            2057220076,
            false,
            CancelButtonContent.INSTANCE
    );
    public static y3.p_2 confirmExitTextLambda = P.c_2.c(
            1264570574,
            false,
            ConfirmExitTextContent.INSTANCE
    );

    public final y3.q_2 getGoLoginButtonLambda() {
        return goLoginButtonLambda;
    }

    public final y3.q_2 getConfirmExitButtonLambda() {
        return confirmExitButtonLambda;
    }

    public final y3.q_2 getCancelButtonLambda() {
        return cancelButtonLambda;
    }

    public final y3.p_2 getConfirmExitTextLambda() {
        return confirmExitTextLambda;
    }
}
