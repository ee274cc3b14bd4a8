/*
 * Clock returning System.nanoTime in milliseconds, monotonic but with an arbitrary origin, so only
 * differences are meaningful; BlockTracker uses it by default.
 */
package app.attest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class SystemClock2 extends Lambda<Long> implements Function0<Long> {
    public static final SystemClock2 INSTANCE = new SystemClock2();

    public SystemClock2() {
        super(0);
    }

    @NotNull
    @Override
    public final Long invoke() {
        return System.nanoTime() / 1_000_000L;
    }
}
