/*
 * Fills a LazyRow's item list from the captured genre list. One item is added per genre, and each
 * is drawn by ItemContentLambda.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreRowBuilder extends Lambda implements Function1 {
    public final List val$genres;

    public GenreRowBuilder(List list) {
        super(1);
        this.val$genres = list;
    }

    @Override
    public Object invoke(Object obj) {
        buildGenreRow((LazyListScope) obj);
        return Unit.INSTANCE;
    }

    public final void buildGenreRow(LazyListScope lazyListScope) {
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyRow");
        List list = this.val$genres;
        NullKeyLambda nullKey = NullKeyLambda.INSTANCE;
        // No key function is given, so items are identified by position. The content type comes
        // from ContentTypeLambda and the item body from a non-remembered composable lambda.
        lazyListScope.items(list.size(), null, new ContentTypeLambda(nullKey, list), (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ItemContentLambda(list)));
    }
}
