package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders the dismissButton passed in, in the left cell of the row layout, with enabledLocal
 * false. It is created only when dismissButton is non-null.
 */
public final class PrimaryActionLabel extends Lambda implements Function2 {
    public final Function2 val$o;

    public PrimaryActionLabel(Function2 dismissButton) {
        super(2);
        val$o = dismissButton;
    }

    public final void renderPrimaryLabel(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-118307208, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:127)");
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
        renderPrimaryLabel((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
