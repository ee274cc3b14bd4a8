package app.ui;

/**
 * Calls the title slot inside DialogTitleText's text style, passing 0 as the slot's changed value.
 * It skips with composer.f() when changed & 11 is 2 and composer.C() is true.
 */
public final class DialogTitleContent extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public DialogTitleContent(y3.p_2 title) {
        super(2);
        val$o = title;
    }

    public final void renderTitleContent(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-868373423, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:109)");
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
        renderTitleContent((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
