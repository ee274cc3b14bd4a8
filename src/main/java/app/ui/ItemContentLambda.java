/*
 * Draws one genre chip in a LazyRow by looking up the genre string at the given index and passing
 * it to WatchingContent.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ItemContentLambda extends Lambda implements Function4 {
    public final List val$genres;

    public ItemContentLambda(List list) {
        super(4);
        this.val$genres = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        drawGenreItem((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void drawGenreItem(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // Missing change flags are derived: 4 or 2 for the item scope and 32 or 16 for the index,
        // meaning changed or unchanged.
        if ((i2 & 14) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 112) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // When the combined flags match the unchanged pattern and the composer may skip, the
        // previous output is kept.
        if ((i3 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-632812321, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
        }
        // The index comes from LazyRow and is within 0 to size−1 of the same list passed to items,
        // so get does not go out of bounds while the list is unchanged.
        String genre = (String) this.val$genres.get(i);
        composer.startReplaceGroup(-1101915383);
        WatchingContentKt.WatchingContent(genre, null, composer, 0, 2);
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
