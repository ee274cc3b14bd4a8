/*
 * Keeps a process-wide counter that moves forward as generations change, with the current owner
 * and its last flag guarded by one shared lock. advance always bumps it and forgets the last flag,
 * while claimOwner bumps it only when the owner or its flag changes.
 */
package app.media;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.Intrinsics;

public final class OwnerSequence {

    public static final OwnerSequence INSTANCE = new OwnerSequence();

    public static final AtomicLong counter = new AtomicLong();

    public static final Object lock = new Object();

    public static String owner = "";

    public static Boolean lastFlag;

    public final long current() {
        return counter.get();
    }

    public final long advance() {
        long next;
        synchronized (lock) {
            lastFlag = null;
            next = counter.incrementAndGet();
        }
        return next;
    }

    // Returns whether the call advanced the counter.
    public final boolean claimOwner(String newOwner, boolean flag) {
        Intrinsics.checkNotNullParameter(newOwner, "owner");
        synchronized (lock) {
            // A new owner advances only if flag is true. For the same owner, a repeated flag does
            // nothing, but a changed flag advances even when the new flag is false. After advance,
            // lastFlag is null, so the next claim always advances.
            if (!Intrinsics.areEqual(newOwner, owner)) {
                owner = newOwner;
                lastFlag = Boolean.valueOf(flag);
            } else {
                if (Intrinsics.areEqual(lastFlag, Boolean.valueOf(flag))) {
                    flag = false;
                } else {
                    lastFlag = Boolean.valueOf(flag);
                    flag = true;
                }
            }
            if (flag) {
                counter.incrementAndGet();
            }
        }
        return flag;
    }
}
