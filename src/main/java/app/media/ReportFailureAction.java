package app.media;

/**
 * Default reportUnavailable. It suspends pinning when no usable configuration remains.
 */
public final class ReportFailureAction extends z3.p_2 implements y3.a_2 {
    public static final ReportFailureAction INSTANCE = new ReportFailureAction();

    public ReportFailureAction() {
        super(0);
    }

    public final void reportFailure() {
        PinningManager.suspendPinning();
    }

    @Override
    public Object e() {
        reportFailure();
        return l3.w_2.a;
    }
}
