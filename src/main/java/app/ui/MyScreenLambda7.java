/*
 * Singleton composable body with a BoxScope receiver that emits no UI. It only opens and closes a
 * trace section when tracing is in progress, or skips to the group end. MyScreenLambdas wraps
 * INSTANCE under key 257925397's sibling key 285396435.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.BoxScope;

public final class MyScreenLambda7 extends Lambda<Unit> implements Function3<BoxScope, Composer, Integer, Unit> {
    public static final MyScreenLambda7 INSTANCE = new MyScreenLambda7();

    public MyScreenLambda7() {
        super(3);
    }

    public final void render(BoxScope $this$content, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$content, "");
        // Even though nothing is emitted, the skip branch still calls skipToGroupEnd, so the
        // composer's group bookkeeping stays consistent.
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(285396435, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$MyScreenKt.lambda-7.<anonymous> (MyScreen.kt:461)");
            }
            // The trace is closed immediately after it is opened because there is no content
            // between the two calls.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(BoxScope scope, Composer composer, Integer num) {
        render(scope, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
