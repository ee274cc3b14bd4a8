package app.ui;

/**
 * This is the shared default for onTextLayout in EmojiText: it accepts the argument and does
 * nothing with it.
 */
public final class NoOpStyleLambda extends z3.p_2 implements y3.l_2 {
    public static final NoOpStyleLambda INSTANCE = new NoOpStyleLambda();

    public NoOpStyleLambda() {
        super(1);
    }

    public final void invoke(w0.F_2 it) {
        z3.o_2.e(it, "it");
    }

    @Override
    public Object c(Object value) {
        invoke((w0.F_2) value);
        return l3.w_2.a;
    }
}
