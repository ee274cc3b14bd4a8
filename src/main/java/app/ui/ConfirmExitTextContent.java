/*
 * Emits the prompt "确认退出该设备？" ("Confirm exiting this device?") without any receiver scope; the
 * Object-typed invoke unboxes the flags and forwards to the typed overload, which either skips or
 * makes one text call.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConfirmExitTextContent extends Lambda implements Function2 {
    public static final ConfirmExitTextContent INSTANCE = new ConfirmExitTextContent();

    public ConfirmExitTextContent() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The mask differs from the button blocks because there is no scope slot: 11 = 8 + 2 + 1,
        // so skipping needs bit 1 set, bits 0 and 3 clear, and composer.getSkipping().
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1264570574, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-4.<anonymous> (ActiveDevicesScreen.kt:302)");
        }
        ComposeBridgesKt.Text_4IGK_g("确认退出该设备？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
