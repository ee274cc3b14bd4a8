/*
 * Supplies SystemClock.elapsedRealtime(), the milliseconds since boot including deep sleep, as a
 * zero-argument Kotlin function; CardCache uses it as its default clock.
 */
package app.media;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ElapsedRealtimeClock extends Lambda<Long> implements Function0<Long> {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock();

    public ElapsedRealtimeClock() {
        super(0);
    }

    @Override
    public final Long invoke() {
        return Long.valueOf(SystemClock.elapsedRealtime());
    }
}
