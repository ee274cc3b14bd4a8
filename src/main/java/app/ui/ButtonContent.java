/*
 * Composes a three-argument content lambda inside a given RowScope. Content written for a row
 * receives that scope when this two-argument composable is invoked.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class ButtonContent extends Lambda implements Function2 {
    public final Function3 val$o;
    public final RowScope val$p;

    public ButtonContent(Function3 content, RowScope rowScope) {
        super(2);
        val$o = content;
        val$p = rowScope;
    }

    public final void renderAction(Composer composer, int changed) {
        // When changed & 11 equals 2 and the composer may skip, nothing upstream changed, so
        // skipToGroupEnd jumps past the group instead of re-running content.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(685999247, changed, -1, "com.eldetor.app.ui.AppDialogButton.<anonymous>.<anonymous> (AppDialog.kt:164)");
            }
            // Passes 0 as content's changed value, so content decides on its own whether to skip.
            val$o.invoke(val$p, composer, 0);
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
        // A first argument that is not a Composer, or a second that is not a Number, fails here
        // with ClassCastException.
        renderAction((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
