package app.update

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * A polling loop that checks whether an update is available periodically.
 *
 * Every second the controller's policy decides whether a check is due and whether polling stops.
 *
 * @param controller the update controller
 */
internal suspend fun pollingLoop(controller: UpdateController) {
    // The time of the previous iteration.
    var stopwatch = SystemClock.elapsedRealtime()
    // Checked before the first delay so that a stopping policy returns at once.
    if (controller.policy.isFired()) {
        return
    }
    delay(1000)
    while (true) {
        val now = SystemClock.elapsedRealtime()
        // The elapsed time spans one iteration, about 1000 ms, and elapsedRealtime keeps counting
        // during deep sleep.
        if (controller.policy.tryFire(
                now - stopwatch,
                controller.retryCount == 0
            )
        ) {
            controller.check()
        }
        stopwatch = now
        if (controller.policy.isFired()) {
            return
        }
        delay(1000)
    }
}
