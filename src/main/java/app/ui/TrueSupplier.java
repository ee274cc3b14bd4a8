package app.ui;

/**
 * Default value of {@link AppDialogKt#enabledLocal}.
 */
public final class TrueSupplier extends z3.p_2 implements y3.a_2 {
    /**
     * A shared instance. Buttons outside AppDialog with no override get isPrimary true.
     */
    public static final TrueSupplier instance = new TrueSupplier();

    public TrueSupplier() {
        super(0);
    }

    @Override
    public final Boolean e() {
        return Boolean.TRUE;
    }
}
