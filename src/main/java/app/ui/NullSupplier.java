package app.ui;

/**
 * This single shared instance always returns null. It gives dismissCallbackLocal its starting
 * value.
 */
public final class NullSupplier extends z3.p_2 implements y3.a_2 {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public final y3.a_2 e() {
        return null;
    }
}
