package app.media

/**
 * In-memory cache of at most [capacity] entries, evicting the least recently used, whose entries
 * are fresh for [ttlMillis] on [clock] (a TTL of 0 or less never expires). A clock that moved back
 * makes an entry stale.
 */
class TimedCache<K, V>(
    private val ttlMillis: Long = 300_000L,
    private val capacity: Int = 64,
    private val clock: () -> Long = { System.nanoTime() / 1_000_000L },
) {
    private class Entry<V>(val value: V, val at: Long)

    private val entries = LinkedHashMap<K, Entry<V>>(16, 0.75f, true)

    init {
        require(capacity >= 1)
    }

    /** The value while it is younger than [maxAge], otherwise null. */
    fun get(key: K, maxAge: Long = ttlMillis): V? = synchronized(entries) {
        val entry = entries[key] ?: return null
        val age = clock() - entry.at
        if (age < 0 || (maxAge > 0 && age >= maxAge)) null else entry.value
    }

    fun put(key: K, value: V) = synchronized(entries) {
        entries[key] = Entry(value, clock())
        while (entries.size > capacity) entries.remove(entries.keys.first())
    }

    fun remove(key: K) {
        synchronized(entries) { entries.remove(key) }
    }

    /** A fresh value unless [force]; otherwise [loader]'s result, which is stored. A failing loader stores nothing. */
    suspend fun getOrLoad(key: K, force: Boolean = false, loader: suspend () -> V): V {
        if (!force) get(key)?.let { return it }
        return loader().also { put(key, it) }
    }
}
