/*
 * Supplies a zero-argument function returning SystemClock.elapsedRealtime(), milliseconds since
 * boot.
 */
package app.ui

import android.os.SystemClock

private object ElapsedRealtimeFunction : kotlin.jvm.functions.Function0<Long> {
    override fun invoke(): Long {
        return SystemClock.elapsedRealtime()
    }
}
