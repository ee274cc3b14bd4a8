/*
 * Allows at most three acquisitions within any 60000 ms span, keeping the accepted timestamps
 * oldest first under the object's lock.
 */
package app.media;

import java.util.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;

public final class SlidingWindowLimiter {
    public final ArrayDeque timestamps = new ArrayDeque();

    public final synchronized boolean tryAcquire(long nowMillis) {
        while (!this.timestamps.isEmpty()) {
            Object e = this.timestamps.getFirst();
            Intrinsics.checkNotNullExpressionValue(e, "getFirst(...)");
            long first = ((Number) e).longValue();
            // Example: entries 0, 10, 20; a call at 59999 is rejected and not recorded, while a
            // call at 60000 evicts 0, leaving two, and is accepted.
            if (nowMillis - first < 60000) {
                break;
            }
            this.timestamps.removeFirst();
        }
        if (this.timestamps.size() >= 3) {
            return false;
        }
        this.timestamps.addLast(Long.valueOf(nowMillis));
        return true;
    }
}
