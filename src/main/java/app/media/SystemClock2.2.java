/*
 * Returns wall-clock milliseconds from System.currentTimeMillis through its shared INSTANCE;
 * CachedResponseStore falls back to that instance when no clock is given.
 */
package app.media;

public final class SystemClock2 extends z3.l_2 implements y3.a_2 {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    public SystemClock2() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    public final Long e() {
        return System.currentTimeMillis();
    }
}
