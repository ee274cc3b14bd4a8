/*
 * Wraps a ThrottleWindow's active() as a zero-argument Kotlin function, so callers can poll
 * whether that window is still open.
 */
package app.attest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ActiveCheck extends FunctionReferenceImpl implements Function0 {
    public ActiveCheck(Object receiver) {
        super(0, receiver, ThrottleWindow.class, "active", "active()Z", 0);
    }

    @Override
    public final Boolean invoke() {
        // The receiver is cast on every call, so a receiver that is not a ThrottleWindow fails
        // here rather than at construction.
        return ((ThrottleWindow) this.receiver).active();
    }
}
