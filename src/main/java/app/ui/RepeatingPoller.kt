/*
 * Repeats an action on a fixed interval only while the lifecycle is at least RESUMED, because
 * repeatOnLifecycle cancels the loop when the lifecycle drops below that state and restarts the
 * block on return. Each tick runs the action unless it is paused. It runs when a first run is
 * pending, when forced is true, when the tracker has no snapshot, or when the snapshot is expired
 * or older than the threshold.
 */
package app.ui

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay

object RepeatingPoller {
    suspend fun pollWhileResumed(
        lifecycle: Lifecycle,
        isPaused: () -> Boolean,
        tracker: () -> ViewTracker?,
        intervalMillis: Long = 30_000L,
        threshold: () -> Long = ZeroDelaySupplier,
        isReady: () -> Boolean = DefaultFalseSupplier,
        forced: () -> Boolean = DefaultFalseSupplier,
        action: suspend () -> Unit,
    ) {
        // An interval of zero or less throws IllegalArgumentException before any polling starts.
        require(intervalMillis > 0)
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Runs the action once right away when not yet ready, then whenever the tracker reports it is due.
            var attempt = !isReady()
            while (true) {
                val snapshot = tracker()
                val elapsed = SystemClock.elapsedRealtime()
                if (!isPaused() && (attempt || forced() || snapshot == null || snapshot.isExpired(elapsed) ||
                        snapshot.isOlderThan(threshold(), elapsed))
                ) {
                    attempt = false
                    action()
                }
                delay(intervalMillis)
            }
        }
    }
}
