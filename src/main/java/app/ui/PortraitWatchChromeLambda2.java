/*
 * Empty composable content held as a single INSTANCE. PortraitWatchChromeSingletons wraps it into
 * lambda2.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PortraitWatchChromeLambda2 extends Lambda implements Function2 {
    public static final PortraitWatchChromeLambda2 INSTANCE = new PortraitWatchChromeLambda2();

    public PortraitWatchChromeLambda2() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changedFlags) {
        render((Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Renders nothing. It either skips the group when the flags allow, or opens and closes a trace
     * event when tracing runs, so the slot it fills stays empty.
     */
    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1683552991, i, -1, "com.eldetor.app.ui.ComposableSingletons$PortraitWatchChromeKt.lambda-2.<anonymous> (PortraitWatchChrome.kt:134)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
