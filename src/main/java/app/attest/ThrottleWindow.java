/*
 * A short 1500 ms window measured on an injected clock from the moment of construction. It can be
 * closed once: cancel closes it and runs the cancel action, while claimIfActive closes it without
 * running that action. Both share the cancelled flag, so whichever succeeds first makes the other
 * fail.
 */
package app.attest;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ThrottleWindow {
    public final Function0<Long> nowMillis;
    public final Function0<Unit> cancelAction;
    public final long startedAt;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public ThrottleWindow(@NotNull Function0<Long> millis, @NotNull Function0<Unit> cancelTransport) {
        super();
        Intrinsics.checkNotNullParameter(millis, "millis");
        Intrinsics.checkNotNullParameter(cancelTransport, "cancelTransport");
        nowMillis = millis;
        cancelAction = cancelTransport;
        // The start time is read once here; later checks subtract it from fresh clock readings.
        startedAt = millis.invoke();
    }

    // Active while not cancelled and less than 1500 ms have passed since creation.
    public final boolean active() {
        long elapsed = nowMillis.invoke() - startedAt;
        // The elapsed >= 0 test makes a clock that reads earlier than the start count as inactive.
        return !cancelled.get() && elapsed >= 0 && elapsed < 1500L;
    }

    public final boolean cancel() {
        // compareAndSet ensures that among concurrent or repeated calls only the first runs
        // cancelAction and returns true.
        if (!cancelled.compareAndSet(false, true)) {
            return false;
        }
        cancelAction.invoke();
        return true;
    }

    public final boolean claimIfActive() {
        // A successful claim sets cancelled, so later active() calls return false and cancel() no
        // longer runs cancelAction.
        if (!active() || !cancelled.compareAndSet(false, true)) {
            return false;
        }
        // The time is read again after claiming; if 1500 ms passed between the two checks, the
        // result is false but the window stays claimed.
        long elapsed = nowMillis.invoke() - startedAt;
        return elapsed >= 0 && elapsed < 1500L;
    }
}
