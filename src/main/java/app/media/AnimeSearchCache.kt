/*
 * Caches anime search result pages in two layers: a size- and time-bounded in-memory map of JSON
 * strings, and a disk store backed by SharedPreferences. fetchPage checks memory first, then fresh
 * disk entries, and only then calls the supplied fetch through the memory cache's loader, saving
 * the response to disk. A process-wide generation counter and a scope identity string are compared
 * on each lookup, and a change in either replaces the memory cache. Keys are recomputed after each
 * suspension, so a result whose key no longer matches is dropped.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class AnimeSearchCache(
    private val prefs: SharedPreferences,
    namespace: CacheNamespace,
    private val mediaURL: (String) -> String = { it },
    private val diskClock: () -> Long = { System.currentTimeMillis() },
    private val memoryClock: () -> Long = { System.nanoTime() / 1_000_000L },
    private val scopeIdentity: () -> String = { "" }
) {
    // The cache is replaced wholesale rather than cleared, so a loader that captured the old
    // instance as owner in fetchPage writes into a map that is no longer read.
    @Volatile
    private var memoryCache = TimedCache<String, String>(TTL_MS, CACHE_SIZE, clock = memoryClock)
    private val lock = Any()
    private val diskCache = CachedResponseStore(prefs, namespace, diskClock)

    constructor(
        context: Context,
        mediaURL: (String) -> String,
        contentScope: ContentScope,
        scopeIdentity: () -> String
    ) : this(
        context.getSharedPreferences("search_results_v3", Context.MODE_PRIVATE),
        CacheNamespace.Companion().create(context, contentScope),
        mediaURL,
        scopeIdentity = scopeIdentity
    )

    // After construction, these three fields change only under lock.
    private var generationSeen = current()
    private var scopeKey = scopeIdentity()
    private var stale = false

    fun clear() = synchronized(lock) { stale = false; memoryCache = TimedCache(TTL_MS, CACHE_SIZE, clock = memoryClock) }

    // Page 1 maps to an empty parameter, so cursors "", "1" and " 1 " share one key, and random
    // searches always use "".
    fun pageParam(pageCursor: String, random: Boolean): String =
        if (random) "" else parsePage(pageCursor, false).takeIf { it != 1 }?.toString() ?: ""

    // A blank cursor means page 1, and anything else must be an integer in 1..1000. For example,
    // "0" or "abc" throws IllegalArgumentException.
    fun parsePage(pageCursor: String, random: Boolean): Int {
        if (random) return 1
        val token = pageCursor.trim()
        if (token.isEmpty()) return 1
        return token.toIntOrNull()?.also { require(it in 1..1000) }
            ?: throw IllegalArgumentException("Invalid anime search page cursor")
    }

    fun invalidateIfStale() = synchronized(lock) {
        val generation = current()
        val scope = scopeIdentity()
        // stale is set after a store whose key then appears in prefs, so a later wipe of every
        // preference also drops the memory layer.
        val disabledAndEmpty = stale && prefs.all.isEmpty()
        if (generation != generationSeen || scope != scopeKey || disabledAndEmpty) {
            generationSeen = generation; scopeKey = scope; stale = false
            memoryCache = TimedCache(TTL_MS, CACHE_SIZE, clock = memoryClock)
        }
    }

    fun loadCached(query: String, pageCursor: String, random: Boolean): AnimeSearchPage? {
        val normalized = query.trim()
        // Blank queries return an empty page without touching either cache.
        if (normalized.isEmpty()) return AnimeSearchPage(emptyList<AnimeCard>(), "")
        invalidateIfStale()
        val page = parsePage(pageCursor, random)
        val key = diskKey(normalized, pageCursor, random)
        val cached = memoryCache.get(key) ?: return null
        // An entry that fails to parse is removed so that the next fetch reloads it.
        return runCatching { parseResults(JSONObject(cached), page, random) }.onFailure { memoryCache.remove(key) }.getOrNull()
    }

    fun diskKey(query: String, pageCursor: String, random: Boolean): String =
        diskCache.searchContentKey("anime", query.trim(), pageParam(pageCursor, random), random)

    suspend fun fetchPage(
        query: String,
        pageCursor: String,
        random: Boolean,
        scopeSupplier: () -> String,
        fetch: suspend (String) -> JSONObject
    ): AnimeSearchPage {
    val normalized = query.trim()
    if (normalized.isEmpty()) return AnimeSearchPage(emptyList<AnimeCard>(), "")
    loadCached(normalized, pageCursor, random)?.let { return it }
    val page = parsePage(pageCursor, random)
    val key = diskKey(normalized, pageCursor, random)
    // On a page-1 miss, the disk lookup falls back to the page-1 key of the opposite random flag.
    val disk = withContext(Dispatchers.IO) { diskCache.readFresh(key) ?: if (page == 1) diskCache.readFresh(diskKey(normalized, "", !random)) else null }
    if (disk != null) runCatching { parseResults(disk, page, random) }.getOrNull()?.let {
        invalidateIfStale()
        // Promote fresh disk hits to the in-memory cache while the key still belongs to this scope.
            if (key == diskKey(normalized, pageCursor, random)) { val s=disk.toString(); memoryCache.put(key, s); if (page==1) memoryCache.put(diskKey(normalized,"",!random),s) }
            return it
        }
    invalidateIfStale()
    val owner = memoryCache; val generation = current()
    val path = ApiPaths.buildBrowsePath(normalized, "", "", "", null, "latest", page)
    // The loader runs fetch only when the key is absent, and writes into the captured owner.
    val stored = owner.getOrLoad(key) {
        val fresh = fetch(path)
        currentCoroutineContext().ensureActive()
        // The key is checked again after the network suspension, and a changed key abandons the
        // load before anything is stored.
        if (key != diskKey(normalized, pageCursor, random)) throw CancellationException("anime search cache owner changed")
        // Parse once so malformed responses fail before they are stored.
        parseTitlePage(fresh, mediaURL)
        withContext(Dispatchers.IO) {
            // The disk write is skipped if bump ran since the fetch began, or if the key has
            // changed.
            if (generation == current() && key == diskKey(normalized, pageCursor, random)) {
                diskCache.store(key, fresh, scopeSupplier())
                if (prefs.contains(key)) synchronized(lock) { if (generation == current()) stale = true }
            }
        }
        fresh.toString()
    }
        currentCoroutineContext().ensureActive()
        if (key != diskKey(normalized, pageCursor, random)) throw CancellationException("anime search cache owner changed")
        // Page-1 results are also stored under the opposite random flag's key, but only while
        // owner is still the active cache and the generation is unchanged.
        val parsed = JSONObject(stored); if (page==1 && owner===memoryCache && generation==current()) owner.put(diskKey(normalized,"",!random),stored); return parseResults(parsed, page, random)
    }

    // Random results keep at most 10 items and have no next cursor. Otherwise, page 999 with more
    // results gives "1000", while page 1000 gives "".
    fun parseResults(json: JSONObject, page: Int, random: Boolean): AnimeSearchPage {
        val parsed = parseTitlePage(json, mediaURL)
        if (random) return AnimeSearchPage(parsed.items.take(10), "")
        val next = if (parsed.hasMore && page < 1000) (page + 1).toString() else ""
        return AnimeSearchPage(parsed.items, next)
    }

    companion object {
        // Bumping the shared generation invalidates every instance's in-memory cache.
        private val generation = AtomicLong()
        private const val CACHE_SIZE = 64
        /**
         * Entries expire after 300,000 ms, which is five minutes, measured by memoryClock.
         */
        private const val TTL_MS = 300_000L

        fun current(): Long = generation.get()
        /**
         * Every instance sees the new value at its next invalidateIfStale and replaces its memory
         * cache, and fetches already in flight skip their disk write.
         */
        fun bump() { generation.incrementAndGet() }
    }
}
