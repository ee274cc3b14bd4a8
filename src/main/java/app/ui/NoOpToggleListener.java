package app.ui;

/**
 * NoOp 空实现
 */
public final class NoOpToggleListener extends z3.p_2 implements y3.p_2 {
    public static final NoOpToggleListener INSTANCE = new NoOpToggleListener();

    public NoOpToggleListener() {
        super(2);
    }

    /**
     * Both values are ignored.
     */
    public final void onToggle(boolean first, boolean second) {
    }

    @Override
    public Object j(Object obj, Object obj2) {
        // Both arguments must be Boolean. null or any other type throws on the cast or the
        // unboxing.
        onToggle(((Boolean) obj).booleanValue(), ((Boolean) obj2).booleanValue());
        return l3.w_2.a;
    }
}
