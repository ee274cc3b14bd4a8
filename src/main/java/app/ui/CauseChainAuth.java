package app.ui;

public final class CauseChainAuth extends z3.p_2 implements y3.l_2 {
    public static final CauseChainAuth INSTANCE = new CauseChainAuth();

    public CauseChainAuth() {
        super(1);
    }

    /**
     * Returns the direct cause, which is null at the end of a chain.
     */
    public final Throwable selectCause(Throwable it) {
        z3.o_2.e(it, "it");
        return it.getCause();
    }

    @Override
    public Object c(Object obj) {
        return selectCause((Throwable) obj);
    }
}
