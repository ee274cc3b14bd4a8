/*
 * Singleton composable body for a lazy grid item that emits one styled text element. The string
 * comes from Strings.text, and the color comes from the AnimeAppearance held by the composition
 * local returned by RowColorsKt.getLocalRowColors. invoke unboxes the flags for render.
 * MyScreenLambdas wraps INSTANCE under key 257925397.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;
import app.account.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;

public final class MyScreenLambda6 extends Lambda<Unit> implements Function3<LazyGridItemScope, Composer, Integer, Unit> {
    public static final MyScreenLambda6 INSTANCE = new MyScreenLambda6();

    public MyScreenLambda6() {
        super(3);
    }

    public final void render(LazyGridItemScope $this$item, Composer $composer, int $changed) {
        // The item scope is null checked with an empty message, so a failure here carries no
        // parameter name.
        Intrinsics.checkNotNullParameter($this$item, "");
        // The item is rendered unless ($changed & 81) is 16 and skipping is allowed. For example,
        // $changed 1 renders, since 1 & 81 is 1.
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(257925397, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$MyScreenKt.lambda-6.<anonymous> (MyScreen.kt:425)");
            }
            // The value read from the local is cast to AnimeAppearance, so any other provided type
            // throws ClassCastException. The text size is given as 13 sp, and a second unit of 18
            // sp is passed further along.
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, ((AnimeAppearance) $composer.consume(RowColorsKt.getLocalRowColors())).getTextColor(), TextUnitKt.getSp(13), null, null, null, 0L, null, null, TextUnitKt.getSp(18), 0, false, 0, 0, null, null, $composer, 3072, 6, 130034);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(LazyGridItemScope itemScope, Composer composer, Integer num) {
        render(itemScope, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
