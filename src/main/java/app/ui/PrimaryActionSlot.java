package app.ui;

/**
 * Renders confirmButton in the stacked layout, inside enabledLocal set to true by
 * DialogBodyColumn. Unlike the dismiss slot, it is always created.
 */
public final class PrimaryActionSlot extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public PrimaryActionSlot(y3.p_2 confirmButton) {
        super(2);
        val$o = confirmButton;
    }

    public final void renderPrimaryAction(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1700021088, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:121)");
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
        renderPrimaryAction((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
