/*
 * Emits the label "去登录" in a row-scoped button at 15 sp with medium font weight; invoke unboxes
 * its three arguments and calls Content, which either skips or makes one text call. Unlike the
 * other label blocks, this text call fills the font size and weight arguments and passes different
 * flag values.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class GoLoginButtonContent extends Lambda implements Function3 {
    public static final GoLoginButtonContent INSTANCE = new GoLoginButtonContent();

    public GoLoginButtonContent() {
        super(3);
    }

    /**
     * Returns early only if changed has bit 4 set and bits 0 and 6 clear (81 = 64 + 16 + 1) and
     * composer.getSkipping() holds.
     */
    public final void Content(RowScope AppButton, Composer composer, int changed) {
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Leaves the text emitted on the last pass in place.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1716939141, changed, -1, "com.eldetor.app.ui.ComposableSingletons$ActiveDevicesScreenKt.lambda-1.<anonymous> (ActiveDevicesScreen.kt:176)");
        }
        // Label "去登录" ("go to login"), with 15 passed through TextUnitKt.getSp.
        ComposeBridgesKt.Text_4IGK_g("去登录", null, 0L, TextUnitKt.getSp(15), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131030);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Same argument order as the other label blocks (scope, composer, boxed flags), and the
        // result is always Unit.
        Content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
