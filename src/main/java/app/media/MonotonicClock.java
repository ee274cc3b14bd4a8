package app.media;

/**
 * nanoTime in milliseconds. Only differences matter; never compare these with wall-clock times.
 */
public final class MonotonicClock extends z3.p_2 implements y3.a_2 {
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    public MonotonicClock() {
        super(0);
    }

    @Override
    public final Long e() {
        return Long.valueOf(System.nanoTime() / 1000000);
    }
}
