package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default clock for ExpiringCache: current wall-clock time in milliseconds.
public final class SystemClock2 extends Lambda implements Function0 {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    public SystemClock2() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis();
    }
}
