/*
 * Picks a d_2 implementation from a capacity and an overflow policy; b fills in defaults from a
 * bit mask before delegating to a.
 */
package K3;

public abstract class g_2 {
    public static d_2 b(int capacity, a_2 overflow, y3.l_2 callback, int mask, Object marker) {
        // Bit 1 of mask resets capacity to 0, bit 2 resets overflow to SUSPEND, and bit 4 drops
        // the callback. For example, mask 5 keeps only the given overflow.
        if ((mask & 1) != 0) {
            capacity = 0;
        }
        if ((mask & 2) != 0) {
            overflow = a_2.SUSPEND;
        }
        if ((mask & 4) != 0) {
            callback = null;
        }
        return a(capacity, overflow, callback);
    }

    public static final d_2 a(int capacity, a_2 overflow, y3.l_2 callback) {
        // Capacities -2 and -1 are special codes. Under SUSPEND, MAX_VALUE and ordinary sizes give
        // b_2; other policies give o_2, except that MAX_VALUE always gives b_2.
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    return capacity != Integer.MAX_VALUE ? overflow == a_2.SUSPEND ? new b_2(capacity, callback) : new o_2(capacity, overflow, callback) : new b_2(Integer.MAX_VALUE, callback);
                }
                // Zero capacity with a non-SUSPEND policy gets one slot, e.g. (0, DROP_OLDEST)
                // gives o_2(1, DROP_OLDEST).
                return overflow == a_2.SUSPEND ? new b_2(0, callback) : new o_2(1, overflow, callback);
            }
            // Capacity -1 accepts only SUSPEND and maps to a one-slot o_2 that uses DROP_OLDEST.
            if (overflow == a_2.SUSPEND) {
                return new o_2(1, a_2.DROP_OLDEST, callback);
            }
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        // Capacity -2 takes its size from d_2.f.a() when suspending, and gets one slot otherwise.
        return overflow == a_2.SUSPEND ? new b_2(d_2.f.a(), callback) : new o_2(1, overflow, callback);
    }
}
