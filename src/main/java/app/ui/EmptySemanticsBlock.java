package app.ui;

public final class EmptySemanticsBlock extends z3.p_2 implements y3.l_2 {
    public static final EmptySemanticsBlock INSTANCE = new EmptySemanticsBlock();

    public EmptySemanticsBlock() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        invoke((u0.v_2) obj);
        return l3.w_2.a;
    }

    /**
     * Sets nothing; only its presence on hidden pages sets them apart.
     */
    public final void invoke(u0.v_2 semanticsPropertyReceiver) {
    }
}
