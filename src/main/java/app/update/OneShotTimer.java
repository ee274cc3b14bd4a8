/*
 * Counts elapsed time toward a period, and tryFire returns true at most once per instance.
 */
package app.update;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

/// Accumulates elapsed time and fires once, when the period has been reached while ready.
public final class OneShotTimer {
    public long elapsedMillis;
    public boolean oneShotFired;
    public final long periodMillis;

    public OneShotTimer(long millis, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 of i is set, the 30000 ms default replaces millis.
        this((i & 1) != 0 ? 30000L : millis);
    }

    public OneShotTimer(long millis) {
        this.periodMillis = millis;
    }

    public final boolean tryFire(long timeoutMillis, boolean ready) {
        if (this.oneShotFired) {
            return false;
        }
        // Negative increments count as zero and the sum is capped at the period. With period
        // 30000: tryFire(20000,true) leaves 20000 and returns false; tryFire(15000,false) caps at
        // 30000 and returns false; tryFire(0,true) then returns true, and every later call returns
        // false.
        this.elapsedMillis = RangesKt.coerceAtMost(this.elapsedMillis + RangesKt.coerceAtLeast(timeoutMillis, 0L), this.periodMillis);
        if (this.elapsedMillis < this.periodMillis || !ready) {
            return false;
        }
        this.oneShotFired = true;
        return true;
    }

    public final boolean isFired() {
        return this.oneShotFired;
    }
}
