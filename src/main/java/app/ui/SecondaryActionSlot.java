package app.ui;

/**
 * Renders dismissButton in the stacked layout, below the confirm slot, with enabledLocal false. It
 * is created only when dismissButton is non-null.
 */
public final class SecondaryActionSlot extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public SecondaryActionSlot(y3.p_2 dismissButton) {
        super(2);
        val$o = dismissButton;
    }

    public final void renderSecondaryAction(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1508577541, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:122)");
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
        renderSecondaryAction((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
