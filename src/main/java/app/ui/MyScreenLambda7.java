package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import s.g_2;

public final class MyScreenLambda7 extends Lambda implements Function3<g_2, Composer, Integer, Unit> {
    public static final MyScreenLambda7 INSTANCE = new MyScreenLambda7();

    public MyScreenLambda7() {
        super(3);
    }

    public final void render(g_2 $this$content, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$content, "");
        if (($changed & 81) != 16 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(285396435, $changed, -1, "com.eldetor.app.ui.ComposableSingletons$MyScreenKt.lambda-7.<anonymous> (MyScreen.kt:461)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(g_2 scope, Composer composer, Integer num) {
        render(scope, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
