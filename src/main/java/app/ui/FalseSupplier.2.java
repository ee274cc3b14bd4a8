/*
 * Supplies Boolean.FALSE from one shared instance, which serves as the default value of
 * noticeVisibleLocal.
 */
package app.ui;

public final class FalseSupplier extends z3.p_2 implements y3.a_2 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    public FalseSupplier() {
        super(0);
    }

    @Override
    public final Boolean e() {
        return Boolean.FALSE;
    }
}
