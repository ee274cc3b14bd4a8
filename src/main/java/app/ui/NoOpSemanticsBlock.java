package app.ui;

/**
 * The block only checks its receiver for null and adds no semantics properties. It is used for the
 * icon box.
 */
public final class NoOpSemanticsBlock extends z3.p_2 implements y3.l_2 {
    public static final NoOpSemanticsBlock INSTANCE = new NoOpSemanticsBlock();

    public NoOpSemanticsBlock() {
        super(1);
    }

    public final void clearSemantics(u0.v_2 $this$clearAndSetSemantics) {
        z3.o_2.e($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
    }

    @Override
    public Object c(Object receiver) {
        clearSemantics((u0.v_2) receiver);
        return l3.w_2.a;
    }
}
