/*
 * Innermost layer of the accent theme: MaterialTheme invokes it with the tinted scheme already in
 * place, and it renders the caller's content through AnimeBackdrop.render.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AnimeAccentThemeInner extends Lambda implements Function2 {

    /**
     * The caller's composable, captured at construction and passed on unchanged.
     */
    public final Function2 $content;

    public AnimeAccentThemeInner(Function2 function2) {
        super(2);
        this.$content = function2;
    }

    public final void drawContent(Composer composer, int changed) {
        // Skips only when bit 0 is clear, this lambda's flags read unchanged and the composer
        // permits skipping.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(782413820, changed, -1, "com.eldetor.app.ui.AnimeAccentTheme.<anonymous>.<anonymous> (AnimeAccent.kt:39)");
            }
            AnimeBackdrop.render(this.$content, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        drawContent((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
