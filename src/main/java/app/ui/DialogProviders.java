package app.ui;

import android.content.res.Configuration;

/**
 * Second layer. It builds a color scheme from the E.N_2 base with the dialog's theme colors and
 * provides it around DialogSurface. colors is the first argument here and the sixth when
 * DialogSurface is built.
 */
public final class DialogProviders extends z3.p_2 implements y3.p_2 {
    public final ThemeColors val$o;
    public final boolean val$p;
    public final float val$q;
    public final y3.a_2 val$r;
    public final y3.p_2 val$s;
    public final Configuration val$t;
    public final boolean val$u;
    public final y3.p_2 val$v;
    public final y3.p_2 val$w;
    public final y3.p_2 val$x;
    public final y3.p_2 val$y;

    public DialogProviders(ThemeColors colors, boolean cancelable, float dimAlpha, y3.a_2 onDismissRequest,
            y3.p_2 subtitle, Configuration configuration, boolean stackButtons, y3.p_2 title, y3.p_2 text,
            y3.p_2 dismissButton, y3.p_2 confirmButton) {
        super(2);
        val$o = colors;
        val$p = cancelable;
        val$q = dimAlpha;
        val$r = onDismissRequest;
        val$s = subtitle;
        val$t = configuration;
        val$u = stackButtons;
        val$v = title;
        val$w = text;
        val$x = dismissButton;
        val$y = confirmButton;
    }

    public final void renderProviders(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(2000912540, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous> (AppDialog.kt:87)");
            }
            E.p_2 baseScheme = E.N_2.a.a(composer, E.N_2.b);
            long accent = val$o.accent();
            long textPrimary = val$o.textPrimary();
            long textSecondary = val$o.textSecondary();
            long surface = val$o.surface();
            // Outline also takes textSecondary, so it changes with that color. One slot gets a
            // fixed color chosen by isDark.
            long outline = val$o.textSecondary();
            E.O_2.a(E.p_2.b(baseScheme, accent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, surface, textPrimary, 0L, textSecondary, 0L, 0L, 0L,
                    Z.t0_2.d(val$o.isDark() ? 4294948011L : 4290386458L), 0L, 0L, 0L, outline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    -71663618, 15, null), null, null,
                    P.c_2.e(-680078264, true, new DialogSurface(val$p, val$q, val$r, val$s, val$t, val$o, val$u, val$v, val$w, val$x, val$y), composer, 54),
                    composer, 3072, 6);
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
        renderProviders((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
