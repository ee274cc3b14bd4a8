/*
 * Supplies an empty composable body for a BoxScope receiver: past the skip check it only opens and
 * closes a trace event and emits no UI. SelectionSheetComposables wraps INSTANCE under key
 * -262599481.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyContentLambda extends Lambda implements Function3 {

    public static final EmptyContentLambda INSTANCE = new EmptyContentLambda();

    /**
     * Arity 3 matches Function3 for the Kotlin Lambda base.
     */
    public EmptyContentLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object o, Object obj, Object obj2) {
        // obj must be an BoxScope here, not the LazyItemScope that the other lambdas take.
        invoke((BoxScope) o, (Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(BoxScope columnScope, Composer composer, int i) {
        // Throws if the receiver is null; nothing else reads it.
        Intrinsics.checkNotNullParameter(columnScope, "$this$null");

        // Skip recomposition when nothing has changed
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key equals the key SelectionSheetComposables registers for this
                // lambda.
                ComposerKt.traceEventStart(-262599481, i, -1, "com.eldetor.app.ui.ComposableSingletons$SelectionSheetKt.lambda-3.<anonymous> (SelectionSheet.kt:210)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
