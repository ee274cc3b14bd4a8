/*
 * Passes all eleven captured values unchanged into a DialogContentLayout and hands that lambda to
 * ContentWrapper as its content. The constructor takes its arguments in the same order as
 * DialogContentLayout's constructor, so the two lists must be changed together.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.content.res.Configuration;

public final class DialogSurface extends Lambda implements Function2 {
    public final boolean val$o;
    public final float val$p;
    public final Function0 val$q;
    public final Function2 val$r;
    public final Configuration val$s;
    /**
     * Sixth in both this constructor and DialogContentLayout's, matching the position
     * DialogProviders uses when building this.
     */
    public final ThemeColors val$t;
    public final boolean val$u;
    public final Function2 val$v;
    public final Function2 val$w;
    public final Function2 val$x;
    public final Function2 val$y;

    public DialogSurface(boolean cancelable, float dimAlpha, Function0 onDismissRequest, Function2 subtitle,
            Configuration configuration, ThemeColors colors, boolean stackButtons, Function2 title, Function2 text,
            Function2 dismissButton, Function2 confirmButton) {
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

    public final void renderSurface(Composer composer, int changed) {
        // Skips through skipToGroupEnd only when changed & 11 is 2 and composer.getSkipping() is
        // true.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-680078264, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:91)");
            }
            // rememberComposableLambda keeps one lambda per key and swaps in the new
            // DialogContentLayout on each run, so new captured values reach ContentWrapper while
            // the lambda object stays the same.
            ContentWrapperKt.ContentWrapper((Function2) ComposableLambdaKt.rememberComposableLambda(1971735748, true, new DialogContentLayout(val$o, val$p, val$q, val$r, val$s, val$t, val$u, val$v, val$w, val$x, val$y), composer, 54), composer, 6);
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
        renderSurface((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
