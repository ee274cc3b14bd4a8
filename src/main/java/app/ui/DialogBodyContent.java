/*
 * Invokes the body text slot with 0 as its changed value. DialogBodyText creates it under key
 * -2131096202, so the slot renders inside the body text style.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DialogBodyContent extends Lambda implements Function2 {
    public final Function2 val$o;

    public DialogBodyContent(Function2 text) {
        super(2);
        val$o = text;
    }

    public final void renderBodyContent(Composer composer, int changed) {
        // Skips through skipToGroupEnd only when changed & 11 is 2 and composer.getSkipping() is
        // true; otherwise the slot runs.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2131096202, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:115)");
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
        // Casts the generic arguments and returns Unit.INSTANCE, as Function2 requires.
        renderBodyContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
