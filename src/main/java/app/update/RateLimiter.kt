package app.update

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex

/**
 * A rate limiter that prevents execution of a block of code if the time elapsed since
 * the last execution is less than a specified rate limit.
 *
 * By default the rate limit is 5 minutes after a successful execution and 1 minute after a
 * failed one. Until the first execution has started, each attempt first waits for
 * [minIntervalMillis].
 *
 * @param now a function that returns the current monotonic time
 * @param foregroundInterval the minimum interval between block executions after a successful execution
 * @param backgroundInterval the minimum interval between block executions after a failed execution
 * @param minIntervalMillis the time to wait before the first block execution
 * @param waitForeground a function that waits for the specified duration before execution
 */
internal class RateLimiter(
    private val now: () -> Long = MonotonicClock,
    private val foregroundInterval: Long = 5.minutes.inWholeMilliseconds,
    private val backgroundInterval: Long = 1.minutes.inWholeMilliseconds,
    private val minIntervalMillis: Long = 30.seconds.inWholeMilliseconds,
    private val waitForeground: suspend (Long) -> Unit = DelayFunction,
) {
    // The mutex to protect the limit from concurrent updates.
    private val mutex = Mutex()

    // The mutex to protect the first wait.
    private val pendingMutex = Mutex()

    // The start time of the last execution.
    private var lastRunTime: Long? = null

    // True if the last execution completed without an exception, otherwise false.
    private var limited: Boolean = false

    /**
     * Runs the given block with a rate limit.
     *
     * Returns true if the block completed, false if it was skipped due to rate limits, if a
     * mutex was locked or if the block threw an exception. Cancellation is rethrown.
     */
    suspend fun runWithDelay(block: suspend () -> Unit): Boolean {
        if (lastRunTime == null && minIntervalMillis > 0) {
            // Attempt to acquire the pending mutex to ensure only one delay runs at first time.
            // If the lock is already held, then we have a pending delay.
            if (!pendingMutex.tryLock()) return false
            try {
                // Skips the first wait while runIfIdle holds the mutex.
                if (mutex.isLocked) return false
                // Rechecked because a run may have started since the first check.
                if (lastRunTime == null) {
                    waitForeground(minIntervalMillis)
                    // Stops here if cancelled during a wait that returned normally.
                    coroutineContext.ensureActive()
                }
            } finally {
                pendingMutex.unlock()
            }
        }
        // Only one block runs at a time, and a caller that finds the mutex held is skipped, not
        // queued.
        if (!mutex.tryLock()) return false
        try {
            val interval = if (limited) foregroundInterval else backgroundInterval
            // With a success at 0 ms and now at 200000 ms, the gap is under 300000 ms, so the run
            // is skipped. Negative gaps count as zero.
            if (lastRunTime != null && (now() - lastRunTime!!).coerceAtLeast(0) < interval) return false
            // Recorded before the block runs, so a failed run also starts the shorter window.
            lastRunTime = now()
            // Cleared first so that an exception or cancellation leaves the shorter interval.
            limited = false
            try {
                block()
                limited = true
            } catch (e: CancellationException) {
                // Rethrown so that cancellation isn't reported as a skipped run.
                throw e
            } catch (e: Exception) {
                return false
            }
        } finally {
            mutex.unlock()
        }
        return true
    }

    /**
     * Runs the given block if there are no other invocations for the same mutex.
     *
     * Returns true if the block completed, false if the mutex was locked or the block threw an
     * exception. Cancellation is rethrown.
     */
    suspend fun runIfIdle(block: suspend () -> Unit): Boolean {
        if (!mutex.tryLock()) return false
        try {
            // Ignores the interval but still restarts it for runWithDelay.
            lastRunTime = now()
            limited = false
            try {
                block()
                limited = true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return false
            }
        } finally {
            mutex.unlock()
        }
        return true
    }
}
