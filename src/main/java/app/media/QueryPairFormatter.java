package app.media;

public final class QueryPairFormatter extends z3.p_2 implements y3.l_2 {
    public static final QueryPairFormatter INSTANCE = new QueryPairFormatter();

    public QueryPairFormatter() {
        super(1);
    }

    /**
     * Produces "key=value" with both sides passed through urlEncode, so a space on either side
     * becomes %20.
     */
    public final CharSequence invoke(l3.k_2 pair) {
        z3.o_2.e(pair, "<name for destructuring parameter 0>");
        String key = (String) pair.a();
        String value = (String) pair.b();
        return ApiPaths.encode2(key) + "=" + ApiPaths.encode2(value);
    }

    @Override
    public Object c(Object o) {
        return invoke((l3.k_2) o);
    }
}
