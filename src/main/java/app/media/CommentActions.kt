/*
 * Caches per-channel lists of Show items in SharedPreferences and picks which cached item to
 * surface next. saveItems writes up to CACHE_LIMIT unique items with a timestamp, prunes stale or
 * unreadable channel entries and caps how many fresh channels stay. readCachedItems returns a list
 * only while it is younger than CACHE_TTL_MS. takeNextItem and loadItems order the cached items by
 * the head list and a saved "next" id: takeNextItem stores its pick, and loadItems clears it.
 * Store access runs under one companion lock, and writes go through editor(), which wipes data
 * left under another namespace.
 */
package app.media

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CommentActions(
    private val prefs: SharedPreferences,
    private val namespace: CacheNamespace,
    private val clock: () -> Long = System::currentTimeMillis,
) {
    /**
     * Chooses the preferences file by whether the content scope is international.
     */
    constructor(context: Context, contentScope: ContentScope) : this(
        context.getSharedPreferences(prefsName(contentScope), Context.MODE_PRIVATE),
        CacheNamespace.Companion().create(context, contentScope),
    )

    /**
     * A missing key reads as "", so the JSONObject constructor throws and the fallback returns
     * empty. Age is inclusive at both ends: an entry saved at 1000 is still fresh at 1000 +
     * 1800000, but expired one ms later. A negative age also drops the entry.
     */
    private fun readCachedItems(channel: String): List<Show> =
        if (!isNamespaceActive) {
            emptyList()
        } else {
            runCatching {
                val root = JSONObject(prefs.getString(channelKey(channel), "")!!)
                val age = clock() - root.getLong("at")
                if (age in 0..CACHE_TTL_MS) {
                    ApiMappers.toJsonObjectList(root.optJSONArray("items")).map { Show.Companion.fromJson(it, null) }
                } else {
                    prefs.edit().remove(channelKey(channel)).commit()
                    emptyList()
                }
            }.getOrElse {
                prefs.edit().remove(channelKey(channel)).commit()
                emptyList()
            }
        }

    suspend fun saveItems(channel: String, items: List<Show>) {
        withContext(Dispatchers.IO) {
            synchronized(lock) {
                val array = JSONArray()
                // distinctBy keeps the first item for each id before the list is trimmed to 12.
                items.distinctBy { it.id }.take(CACHE_LIMIT).forEach { item ->
                    array.put(
                        JSONObject()
                            .put("id", item.id)
                            .put("title", item.title)
                            .put("summary", item.summary)
                            .put("cover_url", item.cover)
                            .put("episode_count", item.episodeCount)
                            .put("finished", item.isFinished)
                            .put("metadata", item.metadata)
                            .put("play_episode_id", item.playEpisode),
                    )
                }
                val json = JSONObject().put("at", clock()).put("items", array).toString()
                // An oversized payload is dropped, and any earlier list for this channel is kept.
                if (json.toByteArray(Charsets.UTF_8).size > CACHE_MAX_BYTES) return@synchronized
                val editor = editor()
                val now = clock()
                val prefix = key("channel") + ":"
                // Heads values are JSON arrays, so they fail to parse and are not collected here.
                val entries = prefs.all.entries.mapNotNull { (key, value) ->
                    runCatching { key to JSONObject(value.toString()).getLong("at") }.getOrNull()
                }.filter { it.first.startsWith(prefix) }
                // Channel keys whose values lack a readable timestamp are removed.
                prefs.all.keys.filter { it.startsWith(prefix) && entries.none { item -> item.first == it } }.forEach { editor.remove(it) }
                // Removes entries that are older than the TTL or stamped in the future.
                entries.filterNot { it.second <= now && now - it.second <= CACHE_TTL_MS }.forEach { (name, savedAt) ->
                    if (!(savedAt <= now && now - savedAt <= CACHE_TTL_MS)) editor.remove(name)
                }
                val active = entries.filter {
                    it.second <= now && now - it.second <= CACHE_TTL_MS && it.first != channelKey(channel)
                }
                val keep = channelKey(channel)
                // Evicts the oldest fresh channels so that at most CACHE_MAX_CHANNELS - 1 others remain.
                if (isNamespaceActive && active.size >= CACHE_MAX_CHANNELS && active.none { it.first == keep }) {
                    // With 9 other fresh channels, the 2 oldest are removed, leaving 7 plus the
                    // one being saved.
                    active.sortedBy { it.second }
                        .take(active.size - CACHE_MAX_CHANNELS + 1)
                        .forEach { editor.remove(it.first) }
                }
                // apply writes asynchronously, and this may be the first write after editor()
                // cleared the store.
                editor.putString(keep, json).apply()
            }
        }
    }

    /**
     * Heads are stored as a JSON array of ids, and unreadable data yields an empty list.
     */
    fun readHeads(channel: String): List<String> = synchronized(lock) {
        if (!isNamespaceActive) {
            emptyList()
        } else {
            runCatching {
                val array = org.json.JSONArray(prefs.getString(key("heads", channel), "[]"))
                List(array.length()) { index -> array.getString(index) }
            }.getOrDefault(emptyList())
        }
    }

    suspend fun takeNextItem(
        channel: String,
        visibleIds: Set<String>,
    ): Show? = withContext(Dispatchers.IO) {
        synchronized(lock) {
            // Skips visible items and ids longer than 256 characters.
            val candidates = readCachedItems(channel).filter {
                it.id !in visibleIds &&
                    it.id.length <= MAX_ITEM_ID_LENGTH &&
                    it.playEpisode.length <= MAX_ITEM_ID_LENGTH
            }
            var adopted: Show? = null
            if (isNamespaceActive) {
                val saved = key("next", channel)
                // The saved id is passed to prioritizeById along with the heads and the shuffled
                // candidates, and the first item of the result becomes the pick.
                val picked = RecentListUtils.prioritizeById(
                    candidates.shuffled(),
                    readHeads(channel),
                    prefs.getString(saved, null), false,
                ) { it.id }.firstOrNull()
                // The pick is returned only if its commit succeeds, and no candidate clears the
                // saved id.
                if (picked == null) {
                    prefs.edit().remove(saved).commit()
                } else if (prefs.edit().putString(saved, picked.id).commit()) {
                    adopted = picked
                }
            }
            adopted
        }
    }

    suspend fun loadItems(
        channel: String,
        visibleIds: Set<String>,
        manualRefresh: Boolean,
    ): List<Show> = withContext(Dispatchers.IO) {
        synchronized(lock) {
            val items = readCachedItems(channel).filterNot { it.id in visibleIds }
            val saved = key("next", channel)
            RecentListUtils.prioritizeById(
                items.shuffled(),
                readHeads(channel),
                if (isNamespaceActive) prefs.getString(saved, null) else null,
                manualRefresh,
            ) { it.id }.also {
                // The saved pick is cleared after it is read, so it only affects one load.
                if (isNamespaceActive) prefs.edit().remove(saved).commit()
            }
        }
    }

    /**
     * Puts the id at the front of the heads list, drops its earlier occurrence and trims the list
     * to HEAD_LIMIT. For example, heads [a, b, c] with id b become [b, a, c].
     */
    fun removeHead(channel: String, id: String) = synchronized(lock) {
        editor().putString(
            key("heads", channel),
            (listOf(id) + readHeads(channel).filterNot { it == id })
                .take(HEAD_LIMIT)
                .let { JSONArray(it) }
                .toString(),
        ).apply()
    }

    /**
     * The store counts as active only when its stored fingerprint matches the current namespace.
     */
    private val isNamespaceActive: Boolean
        get() = prefs.getString(KEY_NAMESPACE, null) == namespace.fingerprint("home")

    // Data stored under another namespace is cleared before the first write.
    private fun editor() = prefs.edit().apply {
        if (!isNamespaceActive) clear().putString(KEY_NAMESPACE, namespace.fingerprint("home"))
    }

    /**
     * With fingerprint fp, key("heads", "x") gives "fp:heads:x", and key("channel") gives
     * "fp:channel", the prefix of every channel key.
     */
    fun key(kind: String, value: String = "") =
        "${namespace.fingerprint("home")}:$kind${if (value.isEmpty()) "" else ":$value"}"

    private fun channelKey(channel: String) = key("channel", channel)

    private companion object {
        const val KEY_NAMESPACE = "namespace"
        const val HEAD_LIMIT = 20
        const val CACHE_LIMIT = 12
        const val CACHE_MAX_BYTES = 256 * 1024
        const val CACHE_MAX_CHANNELS = 8
        const val MAX_ITEM_ID_LENGTH = 256
        // Thirty minutes.
        const val CACHE_TTL_MS = 30 * 60 * 1000L

        // The lock lives in the companion, so every instance and both preferences files share it.
        private val lock = Any()

        fun prefsName(contentScope: ContentScope) =
            if (contentScope.isInternational) {
                "home_preview_intl_v1"
            } else {
                "home_preview_v1"
            }
    }
}
