/*
 * Reads the MaterialTheme color scheme in effect and replaces some of its colors with values from
 * val$o. It then runs DialogSurface inside a MaterialTheme that uses this scheme, so Material
 * components in the dialog's slots draw with the dialog's colors. All eleven captured values are
 * passed on unchanged.
 */
package app.ui;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.content.res.Configuration;

/**
 * Second layer. It builds a color scheme from the MaterialTheme base with the dialog's theme colors and
 * provides it around DialogSurface. colors is the first argument here and the sixth when
 * DialogSurface is built.
 */
public final class DialogProviders extends Lambda implements Function2 {
    public final ThemeColors val$o;
    public final boolean val$p;
    public final float val$q;
    public final Function0 val$r;
    public final Function2 val$s;
    public final Configuration val$t;
    public final boolean val$u;
    public final Function2 val$v;
    public final Function2 val$w;
    public final Function2 val$x;
    public final Function2 val$y;

    public DialogProviders(ThemeColors colors, boolean cancelable, float dimAlpha, Function0 onDismissRequest,
            Function2 subtitle, Configuration configuration, boolean stackButtons, Function2 title, Function2 text,
            Function2 dismissButton, Function2 confirmButton) {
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

    public final void renderProviders(Composer composer, int changed) {
        // Skips through skipToGroupEnd only when changed & 11 is 2 and composer.getSkipping() is
        // true; otherwise the scheme is rebuilt from the current colors.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2000912540, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous> (AppDialog.kt:87)");
            }
            // The base scheme comes from the surrounding theme, so every color not replaced below
            // matches the rest of the app.
            ColorScheme baseScheme = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable);
            long accent = val$o.getAccent();
            long textPrimary = val$o.getTextPrimary();
            long textSecondary = val$o.getTextSecondary();
            long surface = val$o.getSurface();
            // Read from getTextSecondary as well, so one color fills two slots of the copied
            // scheme.
            long outline = val$o.getTextSecondary();
            // Each 0L argument, together with its set bit in -71663618, keeps the base scheme's
            // color. Only accent, surface, textPrimary, textSecondary, outline and one of two
            // fixed colors chosen by isDark() replace values. The shapes and typography arguments
            // are null with mask 6, so the theme's current ones stay.
            MaterialThemeKt.MaterialTheme(ComposeBridgesKt.copy_C_Xl9yA$default(baseScheme, accent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, surface, textPrimary, 0L, textSecondary, 0L, 0L, 0L,
                    ColorKt.Color(val$o.isDark() ? 4294948011L : 4290386458L), 0L, 0L, 0L, outline, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    -71663618, 15, null), null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-680078264, true, new DialogSurface(val$p, val$q, val$r, val$s, val$t, val$o, val$u, val$v, val$w, val$x, val$y), composer, 54),
                    composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the generic arguments and returns Unit.INSTANCE.
        renderProviders((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
