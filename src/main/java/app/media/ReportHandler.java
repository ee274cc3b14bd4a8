package app.media;

/**
 * Default reportPendingConfig. It forwards connection verification failures to the registered
 * error handlers.
 */
public final class ReportHandler extends z3.p_2 implements y3.l_2 {
    public static final ReportHandler INSTANCE = new ReportHandler();

    public ReportHandler() {
        super(1);
    }

    public final void report(ConnectionVerifyException it) {
        PinningManager.INSTANCE.notifyErrorHandlers(it);
    }

    @Override
    public Object c(Object o) {
        report((ConnectionVerifyException) o);
        return l3.w_2.a;
    }
}
