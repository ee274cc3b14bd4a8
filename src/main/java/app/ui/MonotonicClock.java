/*
 * Supplies the current time in milliseconds as a no-argument function; it is RateLimiter's default
 * clock.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Milliseconds from System.nanoTime(), unaffected by wall-clock changes.
public final class MonotonicClock extends Lambda implements Function0 {
    public static final MonotonicClock INSTANCE = new MonotonicClock();

    public MonotonicClock() {
        super(0);
    }

    @Override
    public final Long invoke() {
        // Sub-millisecond parts are truncated, and only differences between readings are
        // meaningful.
        return Long.valueOf(System.nanoTime() / 1000000);
    }
}
