package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Renders confirmButton in the stacked layout, inside enabledLocal set to true by
 * DialogBodyColumn. Unlike the dismiss slot, it is always created.
 */
public final class PrimaryActionSlot extends Lambda implements Function2 {
    public final Function2 val$o;

    public PrimaryActionSlot(Function2 confirmButton) {
        super(2);
        val$o = confirmButton;
    }

    public final void renderPrimaryAction(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1700021088, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:121)");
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
        renderPrimaryAction((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
