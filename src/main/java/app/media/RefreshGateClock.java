/*
 * Zero-argument function returning System.nanoTime as a Long; RefreshGate uses it as the default
 * clock when its mask bit 1 is set.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RefreshGateClock extends FunctionReferenceImpl implements Function0 {

    public static final RefreshGateClock INSTANCE = new RefreshGateClock();
    public RefreshGateClock() {
        super(0, System.class, "nanoTime", "nanoTime()J", 0);
    }
    @Override
    public final Long invoke() {
        return Long.valueOf(System.nanoTime());
    }
}
