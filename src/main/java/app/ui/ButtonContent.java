package app.ui;

import s.W_2;

/**
 * Calls AppDialogButton's content with the row scope from AppButton's label, inside ButtonLabel's
 * text style. It passes 0 as content's changed value.
 */
public final class ButtonContent extends z3.p_2 implements y3.p_2 {
    public final y3.q_2 val$o;
    public final W_2 val$p;

    public ButtonContent(y3.q_2 content, W_2 rowScope) {
        super(2);
        val$o = content;
        val$p = rowScope;
    }

    public final void renderAction(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(685999247, changed, -1, "com.eldetor.app.ui.AppDialogButton.<anonymous>.<anonymous> (AppDialog.kt:164)");
            }
            val$o.i(val$p, composer, 0);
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
        renderAction((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
