/*
 * Draws the cover for one Show with the given Modifier by calling SourceBadgeKt.ShowCover, wrapped
 * in trace events when tracing is on. invoke unboxes the four generic arguments and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.media.Show;

public final class SearchScreenLambda extends Lambda implements Function4 {
    public static final SearchScreenLambda INSTANCE = new SearchScreenLambda();

    public SearchScreenLambda() {
        super(4);
    }

    public final void renderSearchScreen(Show show, Modifier modifier, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(show, "show");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1557193612, changed, -1,
                    "com.eldetor.app.ui.ComposableSingletons$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:74)");
        }
        // changed & 0x70 passes on only the modifier's slot, which is the second argument both
        // here and in ShowCover. The show's slot is not forwarded; 8 is ORed in instead.
        SourceBadgeKt.ShowCover(show, modifier, composer, changed & 0x70 | 8, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object show, Object modifier, Object composer, Object changed) {
        renderSearchScreen((Show) show, (Modifier) modifier, (Composer) composer,
                ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
