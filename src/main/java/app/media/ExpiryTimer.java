package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Sixty-second window that opens when {@link #arm()} is called. Time is read
 * from an injectable clock, {@link NanoClock} by default.
 *
 * Both methods are {@code synchronized} on {@code this}.
 */
public final class ExpiryTimer {

    /** Source of "now"; {@link NanoClock} unless another clock is injected. */
    public final Function0<java.lang.Long> clock;

    /** Deadline in clock units; 0 means the timer was never armed. */
    public long deadlineNanos;

    /** Lets a test drive "now" explicitly without a real clock. */
    public ExpiryTimer(Function0 clock) {
        this.clock = clock;
    }

    /** Uses {@link NanoClock} in place of {@code clock} when bit 0 of {@code mask} is set. */
    public ExpiryTimer(Function0 clock, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? NanoClock.INSTANCE : clock);
    }

    /** Sets the deadline to 60 seconds after the current clock reading. */
    public final synchronized void arm() {
        // With NanoClock the constant is 60 seconds in nanoseconds. For example, a reading of
        // 5_000_000_000 gives a deadline of 65_000_000_000.
        this.deadlineNanos = clock.invoke() + 60_000_000_000L;
    }

    /** True when the timer has been armed and the clock has reached the deadline. */
    public final synchronized boolean isExpired() {
        Long nowNanos = clock.invoke();
        // A deadline of 0 means never armed, so the result is false. After that, the result is
        // true once the reading reaches the deadline.
        return deadlineNanos != 0L && nowNanos >= deadlineNanos;
    }
}
