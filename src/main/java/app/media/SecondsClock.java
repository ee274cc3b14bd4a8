package app.media;

/**
 * Default clock. Whole seconds since the epoch, truncated; all intervals here are in seconds.
 */
public final class SecondsClock extends z3.p_2 implements y3.a_2 {
    public static final SecondsClock INSTANCE = new SecondsClock();

    public SecondsClock() {
        super(0);
    }

    @Override
    public final Long e() {
        return System.currentTimeMillis() / 1000;
    }
}
