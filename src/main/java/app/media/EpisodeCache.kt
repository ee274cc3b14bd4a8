/*
 * Caches one-minute windows of danmaku items for one drama episode at a time, filled page by page
 * through the injected fetch function. getCached only reads a window, while fetchEpisodes returns
 * a cached window or builds a new one by deduplicating items by id, capping them at maxSize and
 * sorting them. Everything shared sits under lock. A version counter lets clear or a later
 * fetchEpisodes call make a running build return null instead of storing its result.
 */
package app.media

import kotlinx.coroutines.ensureActive
import kotlin.coroutines.coroutineContext

class EpisodeCache(
    val fetch: suspend (String, String, Long, Long, Int) -> DanmakuPage,
    val maxSize: Int = 1000,
) {
    init {
        require(maxSize in 1..50_000)
    }

    private val lock = Any()
    private val entries = LinkedHashMap<CacheKey, DanmakuWindow>()

    // Bumped on every clear and fetch so that fetches still in flight drop their result.
    private var version = 0L

    fun getCached(
        dramaId: String,
        episodeId: String,
        positionMs: Long,
    ): DanmakuWindow? = synchronized(lock) {
        // The position is rounded down to its window start, so 125_000 maps to 120_000.
        entries[CacheKey(dramaId, episodeId, positionMs / WINDOW_SIZE_MS * WINDOW_SIZE_MS)]
    }

    fun clear() {
        synchronized(lock) {
            version++
            entries.clear()
        }
    }

    suspend fun fetchEpisodes(
        dramaId: String,
        episodeId: String,
        positionMs: Long,
        force: Boolean = false,
    ): DanmakuWindow? {
        require(positionMs in 0L..<EPISODE_DURATION_MS)
        val key = CacheKey(dramaId, episodeId, positionMs / WINDOW_SIZE_MS * WINDOW_SIZE_MS)
        val buildVersion = synchronized(lock) {
            // Any call, even one served from the cache, makes builds already in progress return
            // null.
            version++
            entries.keys.removeAll { it.drama != dramaId || it.episode != episodeId }
            if (!force) {
                // Removing the window and putting it back moves it to the end of insertion order,
                // so it counts as most recently used when entries are evicted.
                entries.remove(key)?.also { window ->
                    entries[key] = window
                    return window
                }
            }
            version
        }
        val to = (key.from + WINDOW_SIZE_MS).coerceAtMost(EPISODE_DURATION_MS)
        val collected = LinkedHashMap<String, DanmakuItem>()
        var page = 1
        var truncated = false
        while (true) {
            coroutineContext.ensureActive()
            // The lock is not held while fetch suspends, so the version is checked on both sides
            // of the call.
            if (synchronized(lock) { version != buildVersion }) return null
            val next = fetch(dramaId, episodeId, key.from, to, page)
            coroutineContext.ensureActive()
            if (synchronized(lock) { version != buildVersion }) return null
            for (item in next.items) {
                // The whole page is validated first, so an out-of-range item throws before any
                // item from that page is collected.
                require(item.positionMs in key.from..<to)
            }
            for (item in next.items) {
                // Once maxSize distinct ids are held, a new id marks the window truncated, while
                // repeated ids still pass without adding anything.
                if (collected.size >= maxSize && item.id !in collected) {
                    truncated = true
                    break
                }
                collected.putIfAbsent(item.id, item)
            }
            // Paging also stops after 1_000 pages even if more remain.
            if (next.hasMore && (collected.size >= maxSize || page >= 1_000)) truncated = true
            if (!next.hasMore || truncated) break
            page++
        }
        val window = DanmakuWindow(
            dramaId,
            episodeId,
            key.from,
            to,
            collected.values.sortedWith(StartTimeComparator().thenBy { it.id }),
            truncated,
        )
        return synchronized(lock) {
            // A clear or a newer call during the build discards this window.
            if (version != buildVersion) return null
            entries[key] = window
            // Keep only the three most recently used windows.
            while (entries.size > 3) entries.remove(entries.keys.first())
            window
        }
    }

    class CacheKey(val drama: String, val episode: String, val from: Long) {
        override fun equals(other: Any?): Boolean = other is CacheKey && drama == other.drama &&
            episode == other.episode && from == other.from

        override fun hashCode(): Int = (drama.hashCode() * 31 + episode.hashCode()) * 31 + from.hashCode()

        override fun toString(): String = "Key(drama=$drama, episode=$episode, from=$from)"
    }

    private class StartTimeComparator : Comparator<DanmakuItem> {
        /**
         * This compares only positionMs, so ties are broken by id where the comparator is used.
         */
        override fun compare(a: DanmakuItem, b: DanmakuItem): Int = a.positionMs.compareTo(b.positionMs)
    }

    private companion object {
        const val WINDOW_SIZE_MS = 60_000L
        const val EPISODE_DURATION_MS = 86_400_000L
    }
}
