package app.ui;

/**
 * Renders the confirmButton passed in, in the right cell of the row layout, with enabledLocal
 * true. This cell is always present.
 */
public final class SecondaryActionLabel extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public SecondaryActionLabel(y3.p_2 confirmButton) {
        super(2);
        val$o = confirmButton;
    }

    public final void renderSecondaryLabel(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(649222301, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:130)");
            }
            val$o.j(composer, 0);
            if (H.p_2.J()) {
                H.p_2.R();
                return;
            }
            return;
        }
        composer.f();
    }

    @Override
    public Object j(Object obj, Object obj2) {
        renderSecondaryLabel((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
