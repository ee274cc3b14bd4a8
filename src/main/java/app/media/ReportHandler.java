/*
 * Default reportPendingConfig callback for DiscoveryCache: forwards the ConnectionVerifyException
 * it receives to PinningManager.notifyErrorHandlers; any other argument type fails the cast.
 */
package app.media;

public final class ReportHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ReportHandler INSTANCE = new ReportHandler();

    public ReportHandler() {
        super(1);
    }

    public final void report(ConnectionVerifyException it) {
        PinningManager.INSTANCE.notifyErrorHandlers(it);
    }

    @Override
    public Object invoke(Object o) {
        report((ConnectionVerifyException) o);
        return kotlin.Unit.INSTANCE;
    }
}
