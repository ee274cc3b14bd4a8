/*
 * Formats one key/value pair as an encoded key=value query fragment; buildUrl passes INSTANCE to
 * joinToString, which calls it once per kept pair.
 */
package app.media;

public final class QueryPairFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final QueryPairFormatter INSTANCE = new QueryPairFormatter();

    public QueryPairFormatter() {
        super(1);
    }

    public final CharSequence invoke(kotlin.Pair pair) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        String key = (String) pair.component1();
        String value = (String) pair.component2();
        // Both sides go through encode2, so "&" or "=" inside them become %26 or %3D rather than
        // splitting the query.
        return ApiPaths.encode2(key) + "=" + ApiPaths.encode2(value);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((kotlin.Pair) o);
    }
}
