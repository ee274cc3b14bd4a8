package app.ui;

import kotlin.ranges.RangesKt;

public abstract class RemainingTimeKt {
    // Total minus the time elapsed since start, never below zero; null unless the flags allow it
    public static final Long remainingMillis(Long totalMillis, long startMillis, long nowMillis, boolean suppressed, boolean enabled, boolean ready) {
        if (totalMillis == null || totalMillis.longValue() <= 0 || suppressed || !enabled || !ready) {
            return null;
        }
        return Long.valueOf(RangesKt.coerceAtLeast(totalMillis.longValue() - RangesKt.coerceAtLeast(nowMillis - startMillis, 0L), 0L));
    }
}
