package app.media

import android.os.SystemClock

// Supplies the device's elapsed realtime.
internal object ElapsedRealtimeSupplier : () -> Long {
    /**
     * Elapsed realtime is monotonic and keeps counting through deep sleep.
     */
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
