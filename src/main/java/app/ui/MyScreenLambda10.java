/*
 * Parameterless singleton composable body that emits a single text element from a string literal.
 * invoke unboxes the Integer flags for render. MyScreenLambdas registers INSTANCE under key
 * 1048421756, which render also passes to traceEventStart.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MyScreenLambda10 extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
    public static final MyScreenLambda10 INSTANCE = new MyScreenLambda10();

    public MyScreenLambda10() {
        super(2);
    }

    public final void render(Composer $composer, int $changed) {
        // This skips only when ($changed & 11) equals 2 and the composer allows skipping. For
        // example, $changed 2 reuses the earlier output through skipToGroupEnd. The mask is 11
        // here, not the 81 used by the bodies that take a receiver.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1048421756, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$MyScreenKt.lambda-10.<anonymous> (MyScreen.kt:537)");
            }
            ComposeBridgesKt.Text_4IGK_g("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
