package app.ui;

/**
 * Calls the text slot inside DialogBodyText's style, passing 0 as its changed value. It follows
 * the same skip rule as the other slot wrappers.
 */
public final class DialogBodyContent extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public DialogBodyContent(y3.p_2 text) {
        super(2);
        val$o = text;
    }

    public final void renderBodyContent(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-2131096202, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:115)");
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
        renderBodyContent((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
