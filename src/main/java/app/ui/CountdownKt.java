/*
 * Converts the time left before a target into whole seconds for a short final countdown.
 */
package app.ui;

public abstract class CountdownKt {
    // Whole seconds left, rounded up, only while 1..3000 ms remain
    public static final int remainingSeconds(long targetMillis, long nowMillis, boolean active) {
        if (!active || targetMillis <= 0 || nowMillis < 0) {
            return 0;
        }
        long remaining = targetMillis - nowMillis;
        if (1 > remaining || remaining >= 3001) {
            return 0;
        }
        // 2001 ms left gives (2001 + 999) / 1000 = 3.
        return (int) ((remaining + 999) / 1000);
    }
}
