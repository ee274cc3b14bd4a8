/*
 * Default DiscoveryCache clock: returns the current wall-clock time in whole Unix seconds,
 * dropping the milliseconds by integer division.
 */
package app.media;

public final class SecondsClock extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SecondsClock INSTANCE = new SecondsClock();

    public SecondsClock() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis() / 1000;
    }
}
