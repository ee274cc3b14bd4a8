/*
 * A shared composable lambda for a box scope that draws nothing: apart from its skip check and
 * trace markers it emits no UI, so any box given it gets an empty slot.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchDiscoverySingletons$ContentLambda3 extends Lambda implements Function3 {

    /**
     * Single shared instance, wrapped by SearchDiscoverySingletons under the same key as its trace
     * event.
     */
    public static final SearchDiscoverySingletons$ContentLambda3 instance = new SearchDiscoverySingletons$ContentLambda3();

    public SearchDiscoverySingletons$ContentLambda3() {
        super(3);
    }

    public final void drawContent(BoxScope scope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(scope, "");
        // Mask 81 holds the force bit and the flags of the second slot; 16 means unchanged, so the
        // empty body is skipped only then and when skipping is allowed.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-535365776, changed, -1, "com.eldetor.app.ui.ComposableSingletons$SearchDiscoveryKt.lambda-3.<anonymous> (SearchDiscovery.kt:226)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        drawContent((BoxScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
