/*
 * Default reportUnavailable callback for DiscoveryCache: a zero-argument Kotlin function that
 * calls PinningManager.suspendPinning and returns Unit.
 */
package app.media;

public final class ReportFailureAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ReportFailureAction INSTANCE = new ReportFailureAction();

    public ReportFailureAction() {
        super(0);
    }

    public final void reportFailure() {
        PinningManager.suspendPinning();
    }

    @Override
    public Object invoke() {
        reportFailure();
        return kotlin.Unit.INSTANCE;
    }
}
