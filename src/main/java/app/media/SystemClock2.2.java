package app.media;

/**
 * Wall-clock milliseconds; the default clock for CachedResponseStore record ages.
 */
public final class SystemClock2 extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    public SystemClock2() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }
}
