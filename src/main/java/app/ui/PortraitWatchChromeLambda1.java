/*
 * Shared, stateless composable content that emits no UI. Its single INSTANCE is wrapped once by
 * PortraitWatchChromeSingletons.lambda1.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PortraitWatchChromeLambda1 extends Lambda implements Function2 {
    public static final PortraitWatchChromeLambda1 INSTANCE = new PortraitWatchChromeLambda1();

    public PortraitWatchChromeLambda1() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        render((Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Returns early through skipToGroupEnd when the flags show no change and skipping is allowed.
     * Otherwise it only opens and closes a trace event when tracing is active, and never emits any
     * node.
     */
    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1973949164, i, -1, "com.eldetor.app.ui.ComposableSingletons$PortraitWatchChromeKt.lambda-1.<anonymous> (PortraitWatchChrome.kt:24)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
