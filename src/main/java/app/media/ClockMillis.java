package app.media;

/**
 * Reads wall-clock time, so values can jump when the system clock is changed.
 */
public final class ClockMillis extends z3.l_2 implements y3.a_2 {
    public static final ClockMillis INSTANCE = new ClockMillis();

    public ClockMillis() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long e() {
        return System.currentTimeMillis();
    }
}
