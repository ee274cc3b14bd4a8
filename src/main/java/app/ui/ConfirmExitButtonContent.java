/*
 * Emits the label "确认退出" ("Confirm exit") as row-scoped button content, in the same shape as the
 * cancel label: the generic invoke casts its three arguments and hands them to Content, which
 * either skips or makes a single text call.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class ConfirmExitButtonContent extends Lambda implements Function3 {
    public static final ConfirmExitButtonContent INSTANCE = new ConfirmExitButtonContent();

    public ConfirmExitButtonContent() {
        super(3);
    }

    /**
     * Same early return as the other buttons: mask 81, expected value 16, and composer.getSkipping().
     */
    public final void Content(RowScope AppDialogButton, Composer composer, int changed) {
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Keeps the text emitted on the last pass; nothing for this label is emitted again on
            // this pass.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1810477491, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-2.<anonymous> (ActiveDevicesScreen.kt:309)");
        }
        ComposeBridgesKt.Text_4IGK_g("确认退出", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // A third argument that is not a Number fails the cast before Content runs.
        Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
