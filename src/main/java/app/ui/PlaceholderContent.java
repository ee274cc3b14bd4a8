/*
 * Content that draws nothing: after the skip check it only opens and closes a trace section,
 * giving callers an empty composable slot. PersonalEditComposables wraps its INSTANCE under the
 * same key, -620598845.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlaceholderContent extends Lambda implements Function2 {

    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    public PlaceholderContent() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // For example, i = 2 passes the 0xb mask test and lets a skipping composer jump to the
        // group end.
        if ((i & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-620598845, i, -1, "com.eldetor.app.ui.ComposableSingletons$PersonalEditScreenKt.lambda-1.<anonymous> (PersonalEditScreen.kt:24)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
