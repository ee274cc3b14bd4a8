/*
 * Emits the label "取消" ("Cancel") as the content of a row-scoped button: invoke unboxes the
 * generic arguments and calls Content, which either skips the group or makes one text call
 * bracketed by optional trace events.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class CancelButtonContent extends Lambda implements Function3 {
    public static final CancelButtonContent INSTANCE = new CancelButtonContent();

    public CancelButtonContent() {
        super(3);
    }

    /**
     * Early return needs (changed & 81) == 16 and composer.getSkipping(); any other bit pattern renders the
     * label.
     */
    public final void Content(RowScope AppDialogButton, Composer composer, int changed) {
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // skipToGroupEnd lets the composer step over the content recorded on the last pass
            // instead of emitting the text again.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2057220076, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-3.<anonymous> (ActiveDevicesScreen.kt:314)");
        }
        ComposeBridgesKt.Text_4IGK_g("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments arrive as scope, composer, then the flags boxed as a Number; the result is
        // always Unit.
        Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
