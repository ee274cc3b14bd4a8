/*
 * Singleton composable body with a RowScope receiver that emits one text element from a string
 * literal. invoke converts the boxed flags and calls render. MyScreenLambdas wraps INSTANCE under
 * key -1718793510, the same number render hands to traceEventStart.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.RowScope;

public final class MyScreenLambda3 extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public static final MyScreenLambda3 INSTANCE = new MyScreenLambda3();

    public MyScreenLambda3() {
        super(3);
    }

    public final void render(RowScope AppDialogButton, Composer $composer, int $changed) {
        // Null checking the receiver up front means a bad call fails before the composer is
        // touched.
        Intrinsics.checkNotNullParameter(AppDialogButton, "$this$AppDialogButton");
        // Skipping needs both conditions: the masked flags must equal 16 and getSkipping must be
        // true. For example, $changed 80 gives 80 & 81 = 80, so the text is emitted again.
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1718793510, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$MyScreenKt.lambda-3.<anonymous> (MyScreen.kt:415)");
            }
            ComposeBridgesKt.Text_4IGK_g("", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(RowScope scope, Composer composer, Integer num) {
        render(scope, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
