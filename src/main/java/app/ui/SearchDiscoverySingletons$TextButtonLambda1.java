/*
 * Shared label for a text button in search discovery: inside the button's row scope it draws one
 * Text whose string comes from Strings.text, with every other Text setting left at its default.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.account.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchDiscoverySingletons$TextButtonLambda1 extends Lambda implements Function3 {

    /**
     * Stateless singleton that SearchDiscoverySingletons wraps into a composable lambda under the
     * key it also traces with.
     */
    public static final SearchDiscoverySingletons$TextButtonLambda1 instance = new SearchDiscoverySingletons$TextButtonLambda1();

    public SearchDiscoverySingletons$TextButtonLambda1() {
        super(3);
    }

    public final void drawContent(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Recomposition is skipped only when the force bit is clear, the scope flags read 16
        // (unchanged) and the composer allows it.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1204912056, changed, -1, "com.eldetor.app.ui.ComposableSingletons$SearchDiscoveryKt.lambda-1.<anonymous> (SearchDiscovery.kt:128)");
            }
            // The mask 131070 sets bits 1–16, so every argument after the text takes its default
            // and the zeros and nulls passed here are ignored.
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
        drawContent((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
