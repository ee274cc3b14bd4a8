/*
 * Innermost title layer: renders whatever the title slot draws, under DialogTitleText's text style
 * and the textPrimary content color that DialogBodyColumn provides.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Calls the title slot inside DialogTitleText's text style, passing 0 as the slot's changed value.
 * It skips with composer.skipToGroupEnd() when changed & 11 is 2 and composer.getSkipping() is true.
 */
public final class DialogTitleContent extends Lambda implements Function2 {
    /**
     * The title slot. DialogBodyColumn only builds the title chain when it is non-null.
     */
    public final Function2 val$o;

    public DialogTitleContent(Function2 title) {
        super(2);
        val$o = title;
    }

    public final void renderTitleContent(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Traces under the key its parent DialogTitleText remembers it with, so trace
                // entries line up with the composable lambda.
                ComposerKt.traceEventStart(-868373423, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:109)");
            }
            val$o.invoke(composer, 0);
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
        renderTitleContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
