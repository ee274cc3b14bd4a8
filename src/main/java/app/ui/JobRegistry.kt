/*
 * Keeps a lock-guarded set of running coroutine jobs so one call can cancel them all. trackJob
 * registers the job of a fresh coroutineScope for the block's lifetime and removes it in finally,
 * while cancelAll empties the set under the lock and cancels outside it.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job

internal class JobRegistry {
    private val lock = Object()
    private val jobs = mutableSetOf<Job>()

    fun cancelAll() {
        val copy = synchronized(lock) { jobs.toList().also { jobs.clear() } }
        copy.forEach { it.cancel() }
    }

    // Registers the job of the running scope so that cancelAll() can cancel it.
    suspend fun <T> trackJob(block: suspend CoroutineScope.() -> T): T = coroutineScope {
        val job = coroutineContext.job
        synchronized(lock) { jobs.add(job) }
        try {
            // Fails fast if cancelAll ran between registration and here.
            coroutineContext.ensureActive()
            block()
        } finally {
            synchronized(lock) { jobs.remove(job) }
        }
    }
}
