/*
 * Runs a suspending action, retrying once after a 250 ms delay on a retryable failure, but only on
 * the runner's first call.
 */
package app.ui

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

class RetryRunner {
    // Only the first run may retry, and only once.
    var retryEnabled = true

    suspend fun <T> runWithRetry(
        delayFn: suspend (Long) -> Unit = { delay(it) },
        action: suspend () -> T
    ): T {
        coroutineContext.ensureActive()
        val allowRetry = retryEnabled
        // Cleared before the first attempt, so every later call gets no retry.
        retryEnabled = false
        return try {
            action()
        } catch (e: Exception) {
            if (!allowRetry || !e.isRetryable()) throw e
            delayFn(250L)
            // Checked again so a cancelled coroutine does not start the second attempt.
            coroutineContext.ensureActive()
            action()
        }
    }
}
