package app.ui;

public abstract class RemainingTimeKt {
    // Total minus the time elapsed since start, never below zero; null unless the flags allow it
    public static final Long remainingMillis(Long totalMillis, long startMillis, long nowMillis, boolean suppressed, boolean enabled, boolean ready) {
        if (totalMillis == null || totalMillis.longValue() <= 0 || suppressed || !enabled || !ready) {
            return null;
        }
        return Long.valueOf(E3.k_2.e(totalMillis.longValue() - E3.k_2.e(nowMillis - startMillis, 0L), 0L));
    }
}
