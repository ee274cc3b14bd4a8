package app.ui;

import android.content.res.Configuration;

/**
 * Third layer, wrapping DialogContentLayout in ContentWrapper. The eleven values pass through in
 * DialogContentLayout's constructor order. This matches this class but not DialogProviders, whose
 * constructor takes colors first.
 */
public final class DialogSurface extends z3.p_2 implements y3.p_2 {
    public final boolean val$o;
    public final float val$p;
    public final y3.a_2 val$q;
    public final y3.p_2 val$r;
    public final Configuration val$s;
    public final ThemeColors val$t;
    public final boolean val$u;
    public final y3.p_2 val$v;
    public final y3.p_2 val$w;
    public final y3.p_2 val$x;
    public final y3.p_2 val$y;

    public DialogSurface(boolean cancelable, float dimAlpha, y3.a_2 onDismissRequest, y3.p_2 subtitle,
            Configuration configuration, ThemeColors colors, boolean stackButtons, y3.p_2 title, y3.p_2 text,
            y3.p_2 dismissButton, y3.p_2 confirmButton) {
        super(2);
        val$o = cancelable;
        val$p = dimAlpha;
        val$q = onDismissRequest;
        val$r = subtitle;
        val$s = configuration;
        val$t = colors;
        val$u = stackButtons;
        val$v = title;
        val$w = text;
        val$x = dismissButton;
        val$y = confirmButton;
    }

    public final void renderSurface(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-680078264, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:91)");
            }
            ContentWrapperKt.ContentWrapper(P.c_2.e(1971735748, true, new DialogContentLayout(val$o, val$p, val$q, val$r, val$s, val$t, val$u, val$v, val$w, val$x, val$y), composer, 54), composer, 6);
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
        renderSurface((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
