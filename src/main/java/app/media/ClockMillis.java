/*
 * Zero-argument function reference to System.currentTimeMillis, usable as an injectable clock that
 * reads wall-clock milliseconds on each invoke.
 */
package app.media;

public final class ClockMillis extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final ClockMillis INSTANCE = new ClockMillis();

    public ClockMillis() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }
}
