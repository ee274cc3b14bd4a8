/*
 * Supplies the inside of the done button. The shared INSTANCE, invoked with the button's RowScope,
 * composes the label "完成" ("Done") at 16 sp in medium weight.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DoneButtonContent extends Lambda implements Function3 {

    public static final DoneButtonContent INSTANCE = new DoneButtonContent();

    public DoneButtonContent() {
        super(3);
    }

    public final void invoke(RowScope AppButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(AppButton, "$this$AppButton");
        // With i = 16 the mask test 16 & 0x51 = 16 passes and a skipping composer jumps to the
        // group end. With i = 17, bit 0 stays set and the label is composed again.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key is the same one PcQrLoginComposables uses when wrapping this content.
            ComposerKt.traceEventStart(1992140514, i, -1, "com.eldetor.app.ui.ComposableSingletons$PcQrLoginScreenKt.lambda-1.<anonymous> (PcQrLoginScreen.kt:340)");
        }
        ComposeBridgesKt.Text_4IGK_g("完成", null, 0L, TextUnitKt.getSp(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the flags from a Number and forwards the call; mistyped arguments fail with
        // ClassCastException.
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
