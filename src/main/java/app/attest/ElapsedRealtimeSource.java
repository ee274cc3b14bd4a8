/*
 * Exposes SystemClock.elapsedRealtime as a shared zero-argument Kotlin function. It returns
 * milliseconds since boot, which keep counting through deep sleep and are unaffected by wall-clock
 * changes.
 */
package app.attest;

import android.os.SystemClock;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ElapsedRealtimeSource extends FunctionReferenceImpl implements Function0 {
    public static final ElapsedRealtimeSource INSTANCE = new ElapsedRealtimeSource();

    public ElapsedRealtimeSource() {
        super(0, SystemClock.class, "elapsedRealtime", "elapsedRealtime()J", 0);
    }

    @Override
    public final Long invoke() {
        return SystemClock.elapsedRealtime();
    }
}
