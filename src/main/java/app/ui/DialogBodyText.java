/*
 * Wraps the body text slot in ProvideTextStyle with a 16sp, centered style at a 25sp line height,
 * so Text calls in the slot pick it up. material3 ProvideTextStyle merges this over the current
 * LocalTextStyle, so unset fields keep the surrounding values.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DialogBodyText extends Lambda implements Function2 {
    /**
     * The body slot handed on to DialogBodyContent.
     */
    public final Function2 val$o;

    public DialogBodyText(Function2 text) {
        super(2);
        val$o = text;
    }

    public final void renderBodyText(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-185329531, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:114)");
            }
            // Arguments left at 0L, null or 0 fall back to defaults through the mask 16613373. To
            // set one, its bit must also be cleared, or the value is ignored. The mask differs
            // from DialogTitleText's 16613369 by exactly 4: the third argument's bit, which the
            // title clears to pass SemiBold.
            TextKt.ProvideTextStyle(ComposeBridgesKt.TextStyle_init$default(0L, TextUnitKt.getSp(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, ComposeBridgesKt.getCenter_e0LSkKk(), 0, TextUnitKt.getSp(25), null, null, null, 0, 0, null, 16613373, null), (Function2) ComposableLambdaKt.rememberComposableLambda(-2131096202, true, new DialogBodyContent(val$o), composer, 54), composer, 48);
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
        // Casts the generic arguments and returns Unit.INSTANCE.
        renderBodyText((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
