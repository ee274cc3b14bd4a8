package app.media;

import y3.Function0;
import z3.l_2;

/// Default clock for [ExpiryTimer]: a reference to `System.nanoTime()`.
public final class NanoClock extends l_2 implements Function0 {
    public static final NanoClock INSTANCE = new NanoClock();
    @Override
    public Long invoke() {
        return System.nanoTime();
    }
    public NanoClock() {
        // Passes System, the name nanoTime and its descriptor ()J, which means no arguments and a
        // long result.
        super(0, System.class, "nanoTime", "nanoTime()J", 0);
    }
}
