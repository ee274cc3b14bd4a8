/*
 * Pure helpers that map between a percentage and a position in the range from start to end.
 * computeProgressState clamps the percent and returns a TaskExecutor built from the clamped
 * percent, a target position and a fraction. computePercent goes the other way, turning a position
 * into a percent from 0 to 100.
 */
package app.ui;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public abstract class ProgressCalculator {
    /**
     * Example: percent 50, start 10, end 13 gives range 3 and target 1.5, so steps is 2 and
     * fraction is 0.75, yielding (50, 12, 0.75). When complete or the range is empty it yields
     * (clamped, end, clamped/100).
     */
    public static final TaskExecutor computeProgressState(int percent, int start, int end, boolean complete) {
        int clamped = RangesKt.coerceIn(percent, 0, 100);
        // An end at or before start gives a range of 0, which takes the fallback branch instead of
        // dividing by it.
        int range = Math.max(end - start, 0);
        if (!complete && range != 0) {
            double scaled = range * clamped;
            double target = scaled / 100.0d;
            // Target rounded up to a whole step; the fraction scales it back to the exact value.
            int steps = (int) Math.ceil(target);
            // steps is 0 only when the clamped percent is 0; the guard avoids dividing by zero.
            float fraction = steps == 0 ? 0.0f : (float) (target / steps);
            return new TaskExecutor(clamped, start + steps, fraction);
        }
        return new TaskExecutor(clamped, end, clamped / 100.0f);
    }

    /**
     * Example: position 12, start 10, end 14, scale 1 gives ratio 0.5 and a result of 50. When
     * complete or the range is empty the ratio is 1, so the result is 100 times scale. Positions
     * outside the range are clamped to 0..100.
     */
    public static final int computePercent(int position, int start, int end, float scale, boolean complete) {
        float ratio;
        if (complete || end <= start) {
            ratio = 1.0f;
        } else {
            ratio = ((float) (position - start)) / (end - start);
        }
        return RangesKt.coerceIn(MathKt.roundToInt(ratio * 100.0f * scale), 0, 100);
    }
}
