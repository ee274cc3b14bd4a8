/*
 * Singleton function object whose invoke returns System.nanoTime boxed as a Long.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/// Default clock for [ExpiryTimer]: a reference to `System.nanoTime()`.
public final class NanoClock extends FunctionReferenceImpl implements Function0 {
    public static final NanoClock INSTANCE = new NanoClock();
    @Override
    public Long invoke() {
        return System.nanoTime();
    }
    public NanoClock() {
        // Describes the referenced method to the superclass: zero arity, owner System, name
        // nanoTime, JVM signature returning long.
        super(0, System.class, "nanoTime", "nanoTime()J", 0);
    }
}
