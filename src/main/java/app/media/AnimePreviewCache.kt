/*
 * Keeps four persisted snapshot caches for home, filter, browse and schedule data, each keyed by a
 * request path built from the call's arguments, and calls the caller's suspend fetch only through
 * the cache or for pages after the first. Schedule pages carry an epoch: putOverride and bumpEpoch
 * raise it under a lock and evict the schedule cache. Schedule pages are then decoded with
 * in-memory favorite overrides laid over them, and fetched responses sync older overrides to the
 * server's flag. The epoch and overrides reset to empty whenever the namespace fingerprint for the
 * schedule owner changes.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * Caches anime home, filter, browse and schedule previews.
 * Favorite overrides are held in memory, separate from the persisted preview caches,
 * and are laid over schedule pages until a newer fetch reflects them.
 */
class AnimePreviewCache(
    prefsStore: (String) -> SharedPreferences,
    private val namespace: CacheNamespace,
    private val mediaURL: (String) -> String = { path -> path },
    private val clock: () -> Long = System::currentTimeMillis,
) {
    // enabled is the local favorite state; epoch is the schedule epoch it was written at, or the
    // fetch epoch that last confirmed it, compared against a page's fetch epoch.
    data class FavoriteOverride(val enabled: Boolean, val epoch: Long)

    // Backs each cache with private SharedPreferences under the given name and builds the
    // namespace from the content scope; the clock keeps its system-time default.
    constructor(
        context: Context,
        mediaURL: (String) -> String,
        contentScope: ContentScope = ContentScope.Companion.default,
    ) : this(
        { name -> context.getSharedPreferences(name, Context.MODE_PRIVATE) },
        CacheNamespace.Companion().create(context, contentScope),
        mediaURL,
    )

    // Guards epoch, owner and overrides; every touch of them, including checkOwner, happens inside
    // synchronized(lock).
    private val lock = Any()

    // Access-ordered, so the first key is the least recently used override.
    private val overrides = LinkedHashMap<String, FavoriteOverride>(32, 0.75f, true)

    // Starts at 0, is raised only by putOverride and bumpEpoch, and returns to 0 on an owner
    // change.
    private var epoch = 0L
    private var owner = namespace.fingerprint("anime:schedule:owner")

    // Home previews expire after 300_000 ms (five minutes) and hold at most MAX_HOME_ENTRIES
    // paths.
    private val homePreviewCache =
        SnapshotCache(
            prefsStore("anime_home_preview_v1"),
            namespace,
            HOME_PREVIEW_MAX_AGE_MS,
            12,
            MAX_HOME_ENTRIES,
            clock = clock,
            decode = { response, _ -> parseHomePage(response, mediaURL = mediaURL) },
        )
    // Filters use one fixed path, FILTER_PATH, and expire after ten minutes.
    private val filtersCache =
        SnapshotCache(
            prefsStore("anime_filters_preview_v2"),
            namespace,
            CATALOG_FILTER_MAX_AGE_MS,
            2,
            2,
            clock = clock,
            decode = { response, _ -> parseCatalogFilters(response) },
        )
    // Browse pages are decoded with the same title-page parser as schedule pages.
    private val browseCache =
        SnapshotCache(
            prefsStore("anime_browse_preview_v1"),
            namespace,
            BROWSE_PREVIEW_MAX_AGE_MS,
            12,
            MAX_PREVIEW_ENTRIES,
            clock = clock,
            decode = { response, _ -> parseTitlePage(response, mediaURL) },
        )
    // The cache is given currentScheduleEpoch as its mutation epoch; raw responses go to
    // syncOverrides and decoded pages to applyOverrides, each with an epoch the cache supplies.
    private val scheduleCache =
        SnapshotCache(
            prefsStore("anime_schedule_preview_v1"),
            namespace,
            SCHEDULE_PREVIEW_MAX_AGE_MS,
            12,
            MAX_SCHEDULE_ENTRIES,
            clock = clock,
            mutationEpoch = { currentScheduleEpoch() },
            onFetched = { response, fetchedEpoch ->
                syncOverrides(parseTitlePage(response, mediaURL).items, fetchedEpoch)
            },
            decode = { response, readEpoch ->
                applyOverrides(parseTitlePage(response, mediaURL), readEpoch)
            },
        )

    suspend fun fetchSchedulePreview(
        weekday: Int,
        page: Int,
        type: Int,
        forceRefresh: Boolean,
        fetch: suspend (String) -> JSONObject,
    ): AnimePage {
        val path = ApiPaths.buildSchedulePath(weekday, page, type)
        // Pages after the first skip the cache. The epoch is read before the fetch, so an override
        // written meanwhile still applies: observed 3, putOverride makes 4, and 4 > 3 lays it over
        // the fetched flag.
        if (page > 1) {
            val observedEpoch = currentScheduleEpoch()
            return parseTitlePage(fetch(path), mediaURL).also { value ->
                syncOverrides(value.items, observedEpoch)
            }.let { value -> applyOverrides(value, observedEpoch) }
        }
        // Only page 1 is cached, with the disk layer on.
        return scheduleCache.getOrFetch(path, useDisk = true, forceRefresh = forceRefresh) {
            fetch(path)
        }
    }

    fun hasSchedulePreview(
        weekday: Int,
        type: Int,
    ): Boolean {
        // Invalid parameters return false before any path is built.
        if (!ApiPaths.isValidScheduleParams(weekday, type)) return false
        return scheduleCache.isFresh(ApiPaths.buildSchedulePath(weekday, 1, type), useDisk = true)
    }

    fun getSchedulePreview(
        weekday: Int,
        type: Int,
    ): AnimePage? {
        if (!ApiPaths.isValidScheduleParams(weekday, type)) return null
        return scheduleCache.read(ApiPaths.buildSchedulePath(weekday, 1, type), useDisk = true)
    }

    fun isBrowseCached(
        search: String,
        category: String,
        genre: String,
        area: String,
        year: Int?,
        sort: String,
    ): Boolean {
        val path = ApiPaths.buildBrowsePath(search, category, genre, area, year, sort, 1)
        // useDisk is search.isBlank(), so only non-search browse pages use the disk layer.
        return browseCache.isFresh(path, search.isBlank())
    }

    fun peekBrowse(
        search: String,
        category: String,
        genre: String,
        area: String,
        year: Int?,
        sort: String,
    ): AnimePage? {
        val path = ApiPaths.buildBrowsePath(search, category, genre, area, year, sort, 1)
        return browseCache.read(path, search.isBlank())
    }

    suspend fun searchAnime(
        search: String,
        category: String,
        genre: String,
        area: String,
        year: Int?,
        sort: String,
        page: Int,
        forceRefresh: Boolean,
        fetch: suspend (String) -> JSONObject,
    ): AnimePage {
        val path = ApiPaths.buildBrowsePath(search, category, genre, area, year, sort, page)
        // Later pages are neither read from nor written to the cache.
        if (page > 1) return parseTitlePage(fetch(path), mediaURL)
        return browseCache.getOrFetch(path, useDisk = search.isBlank(), forceRefresh = forceRefresh) {
            fetch(path)
        }
    }

    suspend fun refreshFilters(
        forceRefresh: Boolean,
        fetch: suspend (String) -> JSONObject,
    ): AnimeFilters = filtersCache.getOrFetch(FILTER_PATH, useDisk = true, forceRefresh = forceRefresh) {
        fetch(FILTER_PATH)
    }

    fun getFilters(): AnimeFilters? = filtersCache.read(FILTER_PATH, useDisk = true)

    fun hasFilters(): Boolean = filtersCache.isFresh(FILTER_PATH, useDisk = true)

    suspend fun fetchHomePreview(
        category: String,
        forceRefresh: Boolean,
        fetch: suspend (String) -> JSONObject,
    ): AnimeHome {
        val path = ApiPaths.buildHomePath(category)
        return homePreviewCache.getOrFetch(path, useDisk = true, forceRefresh = forceRefresh) {
            // For a non-empty category, check throws IllegalStateException before the response is
            // returned if it holds more than one section or a section for another category.
            fetch(path).also { response ->
                if (category.isNotEmpty()) {
                    val parsed = parseHomePage(response, category, mediaURL)
                    check(parsed.sections().size <= 1 && parsed.sections().all { it.key == category })
                }
            }
        }
    }

    fun hasCategoryPreview(category: String): Boolean {
        if (!ApiPaths.isNumericCategory(category)) return false
        val path = ApiPaths.buildHomePath(category)
        // Needs both a fresh entry and one that passes getHomePreview's category check.
        return homePreviewCache.isFresh(path, useDisk = true) && getHomePreview(category) != null
    }

    fun getHomePreview(category: String): AnimeHome? {
        if (!ApiPaths.isNumericCategory(category)) return null
        val parsed = homePreviewCache.read(ApiPaths.buildHomePath(category), useDisk = true) ?: return null
        if (category.isEmpty()) return parsed
        // A cached entry with a section for another category is treated as absent.
        return parsed.takeIf { it.sections().size <= 1 && it.sections().all { section -> section.key == category } }
    }

    // checkOwner runs first, so after an owner change this returns 0.
    fun currentScheduleEpoch(): Long = synchronized(lock) {
        checkOwner()
        epoch
    }
    // Null means no override is held for this id.
    fun getOverrideEnabled(id: String): Boolean? = synchronized(lock) {
        checkOwner()
        overrides[id]?.enabled
    }

    fun bumpEpoch() {
        synchronized(lock) {
            checkOwner()
            epoch += 1L
        }
        // Eviction runs outside the lock, after the epoch has risen.
        scheduleCache.evictAll()
    }

    // Resets epoch and overrides when the schedule owner changes.
    private fun checkOwner() {
        // Must be called with lock held; the fingerprint is recomputed on every call.
        val active = namespace.fingerprint("anime:schedule:owner")
        if (active == owner) return
        owner = active
        epoch = 0L
        overrides.clear()
    }

    // Rewrites an override to the server's flag at fetchedEpoch only if it is not newer than the
    // fetch and disagrees. Example: (true, 2) fetched at 5 with favorite=false becomes (false, 5);
    // at epoch 6 it would be kept.
    private fun syncOverrides(items: List<AnimeCard>, fetchedEpoch: Long) {
        synchronized(lock) {
            checkOwner()
            if (overrides.isEmpty()) return@synchronized
            items.forEach { item ->
                val override = overrides[item.id] ?: return@forEach
                if (override.epoch > fetchedEpoch || override.enabled == item.favorite) return@forEach
                // A put on an existing key, like the get above, moves that override to the most
                // recently used end.
                overrides[item.id] = FavoriteOverride(item.favorite, fetchedEpoch)
            }
        }
    }

    fun putOverride(
        id: String,
        enabled: Boolean,
    ) {
        synchronized(lock) {
            checkOwner()
            // Each write takes a fresh, higher epoch, so it outranks any page fetched before it.
            epoch += 1L
            val writeEpoch = epoch
            overrides[id] = FavoriteOverride(enabled, writeEpoch)
            // Drops least recently used overrides until at most 256 remain.
            while (overrides.size > MAX_OVERRIDES) overrides.remove(overrides.keys.first())
        }
        // Cached schedule pages are dropped so the next read fetches again.
        scheduleCache.evictAll()
    }

    // Applies overrides written after the page was fetched.
    private fun applyOverrides(page: AnimePage, fetchedEpoch: Long): AnimePage {
        // Copies the map under the lock, then maps items outside it.
        val activeOverrides = synchronized(lock) {
            checkOwner()
            if (overrides.isEmpty()) emptyMap() else overrides.toMap()
        }
        if (activeOverrides.isEmpty()) return page
        var changed = false
        val items = page.items.map { item ->
            val override = activeOverrides[item.id]
            // An item is kept as is if it has no override, the override is not newer than the
            // fetch, or the flags already agree.
            if (override == null || override.epoch <= fetchedEpoch || item.favorite == override.enabled) {
                return@map item
            }
            changed = true
            // Every field is passed through except favorite, which takes override.enabled.
            item.copy(item.id, item.title, item.cover, item.banner, item.categoryId, item.genres, item.area, item.year, item.remarks, item.finished, item.episodeCount, item.updateDays, item.updateTime, item.updateAfter, item.score, item.scoreVotes, item.categoryName, item.summary, override.enabled, item.rootCategoryId, item.slideId, item.slideImageHash)
        }
        // Returns the same page instance when no item changed.
        return if (changed) page.copy(items, page.hasMore) else page
    }

    private companion object {
        /**
         * Max ages are in milliseconds.
         */
        const val BROWSE_PREVIEW_MAX_AGE_MS = 60_000L
        const val CATALOG_FILTER_MAX_AGE_MS = 600_000L
        const val SCHEDULE_PREVIEW_MAX_AGE_MS = 60_000L
        const val HOME_PREVIEW_MAX_AGE_MS = 300_000L
        const val MAX_PREVIEW_ENTRIES = 24
        const val MAX_HOME_ENTRIES = 16
        const val MAX_SCHEDULE_ENTRIES = 16
        const val MAX_OVERRIDES = 256
        const val FILTER_PATH = "/api/v1/anime/filters"
    }
}
