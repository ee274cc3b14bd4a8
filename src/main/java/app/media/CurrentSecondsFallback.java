/*
 * Singleton clock with the same whole-second computation as CurrentSeconds. RelayPolicy.init
 * installs it as the policy clock by passing it to restore.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentSecondsFallback extends Lambda<Long> implements Function0<Long> {
    public static final CurrentSecondsFallback INSTANCE = new CurrentSecondsFallback();

    public CurrentSecondsFallback() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return System.currentTimeMillis() / 1000L;
    }
}
