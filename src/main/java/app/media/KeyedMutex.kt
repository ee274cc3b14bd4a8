package app.media

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs one block per key at a time, so concurrent loads of the same key share one request. A result
 * is kept for [ttlMillis] (at most [maxEntries] of them) and handed to later callers unless they
 * force a new run; a TTL of 0 keeps nothing.
 */
internal class KeyedMutex<T>(
    private val ttlMillis: Long,
    private val maxEntries: Int,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private class Slot {
        val mutex = Mutex()
        var users = 0
    }

    private val slots = HashMap<String, Slot>()
    private val results = LinkedHashMap<String, Pair<T, Long>>(16, 0.75f, true)

    suspend fun runLocked(key: String, force: Boolean = false, block: suspend () -> T): T {
        val slot = synchronized(slots) { slots.getOrPut(key) { Slot() }.also { it.users += 1 } }
        try {
            return slot.mutex.withLock {
                if (!force) cached(key)?.let { return@withLock it }
                block().also { remember(key, it) }
            }
        } finally {
            synchronized(slots) { if (--slot.users == 0) slots.remove(key) }
        }
    }

    /** Drops the kept result of [key]; the next run fetches again. */
    fun forget(key: String) {
        synchronized(results) { results.remove(key) }
    }

    private fun cached(key: String): T? = synchronized(results) {
        val (value, at) = results[key] ?: return null
        val age = clock() - at
        if (age in 0 until ttlMillis) value else null.also { results.remove(key) }
    }

    private fun remember(key: String, value: T) {
        if (ttlMillis <= 0) return
        synchronized(results) {
            results[key] = value to clock()
            while (results.size > maxOf(maxEntries, 1)) results.remove(results.keys.first())
        }
    }
}
