/*
 * Provides the title text style around DialogTitleContent, so any Text in the title slot picks it
 * up. material3 merges the style over the current LocalTextStyle.
 */
package app.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Title style: 19sp, weight FontWeight.Companion.getSemiBold(), 27sp line height, alignment ComposeBridgesKt.getCenter_e0LSkKk(). The key
 * -868373423 given to rememberComposableLambda matches the one DialogTitleContent traces with.
 */
public final class DialogTitleText extends Lambda implements Function2 {
    public final Function2 val$o;

    public DialogTitleText(Function2 title) {
        super(2);
        val$o = title;
    }

    public final void renderTitleText(Composer composer, int changed) {
        // Skips through skipToGroupEnd only when changed & 11 is 2 and composer.getSkipping() is
        // true.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1664323424, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:108)");
            }
            // The mask 16613369 marks which arguments use defaults. It has the third argument's
            // bit cleared so the SemiBold weight applies, which is the only difference from the
            // body style's mask.
            TextKt.ProvideTextStyle(ComposeBridgesKt.TextStyle_init$default(0L, TextUnitKt.getSp(19), FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, ComposeBridgesKt.getCenter_e0LSkKk(), 0, TextUnitKt.getSp(27), null, null, null, 0, 0, null, 16613369, null), (Function2) ComposableLambdaKt.rememberComposableLambda(-868373423, true, new DialogTitleContent(val$o), composer, 54), composer, 48);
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
        renderTitleText((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
