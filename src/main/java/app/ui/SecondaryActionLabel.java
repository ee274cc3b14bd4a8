package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders the confirmButton passed in, in the right cell of the row layout, with enabledLocal
 * true. This cell is always present.
 */
public final class SecondaryActionLabel extends Lambda implements Function2 {
    public final Function2 val$o;

    public SecondaryActionLabel(Function2 confirmButton) {
        super(2);
        val$o = confirmButton;
    }

    public final void renderSecondaryLabel(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(649222301, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:130)");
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
        renderSecondaryLabel((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
