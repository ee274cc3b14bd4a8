/*
 * Shared singleton clock returning Unix time in whole seconds. Integer division truncates, so 1999
 * ms gives 1. It is the default value of RelayPolicy.clock.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentSeconds extends Lambda<Long> implements Function0<Long> {
    public static final CurrentSeconds INSTANCE = new CurrentSeconds();

    public CurrentSeconds() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis() / 1000L;
    }
}
