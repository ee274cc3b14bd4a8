/*
 * Rate-limits two independent actions using one injectable clock, which counts nanoseconds by
 * default. tryTrigger admits a run only when none is active and 60 s have passed since the last
 * admitted one; the run stays active until deactivate is called. tryConsumeArmed lets an arm
 * signal through at most once per 30 s and leaves it set when refused. Every method synchronizes
 * on the instance.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshGate {
    public boolean active;
    public boolean armed;
    public final Function0 clock;
    public Long armedAt;
    public Long lastTriggeredAt;
    public RefreshGate(Function0 now) {
        Intrinsics.checkNotNullParameter(now, "now");
        this.clock = now;
    }
    public /* synthetic */ RefreshGate(Function0 now, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? RefreshGateClock.INSTANCE : now);
    }
    public final synchronized boolean tryConsumeArmed() {
        long now = ((Number) this.clock.invoke()).longValue();
        if (this.armed) {
            Long last = this.armedAt;
            // Within 30 s of the previous consumption, inclusive, the call fails and armed stays
            // true. armedAt records when a signal was consumed, not when arm was called.
            if (last != null && now - last.longValue() <= 30000000000L) {
                return false;
            }
            this.armedAt = Long.valueOf(now);
            this.armed = false;
            return true;
        }
        return false;
    }
    public final synchronized boolean tryTrigger() {
        long now = ((Number) this.clock.invoke()).longValue();
        if (!this.active) {
            Long last = this.lastTriggeredAt;
            // Gaps strictly under 60 s are refused. Example: a trigger at 0 followed by deactivate
            // blocks a retry at 59.9 s but allows one at exactly 60 s. Comparing by subtraction
            // keeps this correct across nanoTime wraparound.
            if (last != null && now - last.longValue() < 60000000000L) {
                return false;
            }
            this.active = true;
            this.lastTriggeredAt = Long.valueOf(now);
            return true;
        }
        return false;
    }
    public final synchronized void arm() {
        this.armed = true;
    }
    public final synchronized void disarm() {
        this.armed = false;
    }
    public final synchronized void deactivate() {
        this.active = false;
    }
}
