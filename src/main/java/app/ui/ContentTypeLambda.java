/*
 * Maps a LazyRow item index to its content type by applying val$keyOf to the genre at that index.
 * With NullKeyLambda every genre gets a null content type.
 */
package app.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentTypeLambda extends Lambda implements Function1 {
    public final Function1 val$keyOf;
    public final List val$genres;

    public ContentTypeLambda(Function1 function1, List list) {
        super(1);
        this.val$keyOf = function1;
        this.val$genres = list;
    }

    @Override
    public Object invoke(Object index) {
        return contentTypeAt(((Number) index).intValue());
    }

    public final Object contentTypeAt(int i) {
        return this.val$keyOf.invoke(this.val$genres.get(i));
    }
}
