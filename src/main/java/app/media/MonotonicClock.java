/*
 * Gives milliseconds derived from System.nanoTime, so the values only make sense as differences
 * within one process run, not as wall-clock times.
 */
package app.media;

public final class MonotonicClock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    public MonotonicClock() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return Long.valueOf(System.nanoTime() / 1000000);
    }
}
