package app.media;

/**
 * Default installPendingConfig. It enforces a pending bootstrap policy.
 */
public final class DeleteHandler extends z3.p_2 implements y3.l_2 {
    public static final DeleteHandler INSTANCE = new DeleteHandler();

    public DeleteHandler() {
        super(1);
    }

    public final void delete(TransportPolicy it) {
        PinningManager.INSTANCE.enforceConfig(it);
    }

    @Override
    public Object c(Object o) {
        delete((TransportPolicy) o);
        return l3.w_2.a;
    }
}
