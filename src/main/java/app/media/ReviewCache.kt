/*
 * Keeps a small in-memory cache of trimmed JSON review previews, keyed by disk.scopedKey(path) and
 * backed by a DiskStore. fetch and saveForAccount each claim a fresh sequence stamp on the entry
 * before handing a response to storeResponse. storeResponse trims the response, drops it if the
 * key scope, AnimeSearchCache.current() or the stamp moved on, then stores it in memory and writes
 * or removes the disk copy. load checks memory first, then disk. The entries map and writeSeq are
 * shared state guarded by lock.
 */
package app.media

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException

internal class ReviewCache(private val disk: DiskStore) {
    /**
     * stamp holds the writeSeq value of the latest claim on this key; body holds the encoded
     * preview, or null when nothing is cached or it exceeded the size limit.
     */
    private data class CacheEntry(var stamp: Long = 0, var body: String? = null)

    private val lock = Any()
    /**
     * Access order is on, so getOrPut and get move a key to the end, which leaves the least
     * recently used key first.
     */
    private val entries = LinkedHashMap<String, CacheEntry>(16, .75f, true)
    /**
     * Only grows, so each claim gets a stamp no earlier claim had.
     */
    private var writeSeq = 0L

    fun clear() = synchronized(lock) {
        entries.clear()
    }

    fun stampEntry(path: String) {
        val key = disk.scopedKey(path)
        synchronized(lock) { writeSeq += 1; entryFor(key).stamp = writeSeq }
    }

    fun keyFor(path: String) = disk.scopedKey(path)

    suspend fun fetch(path: String, block: suspend () -> JSONObject): JSONObject {
        val key = disk.scopedKey(path)
        val startedAt = AnimeSearchCache.current()
        val stamp: Long
        // Example: fetch A on a key takes stamp 5, then fetch B on the same key takes 6; when A
        // reaches storeResponse, 6 != 5 and A throws "superseded".
        synchronized(lock) { writeSeq += 1; stamp = writeSeq; entryFor(key).stamp = stamp }
        val response = block()
        storeResponse(path, key, stamp, response, startedAt)
        return response
    }

    fun peek(path: String): JSONObject? {
        val key = disk.scopedKey(path)
        val body = synchronized(lock) { entries[key]?.body }
        return if (body == null) null else JSONObject(body)
    }

    suspend fun saveForAccount(path: String, entryPath: String, accountKey: String, response: JSONObject) {
        if (disk.scopedKey(path) != accountKey) throw CancellationException("Review account changed")
        stampEntry(entryPath)
        val stamp: Long
        // With tolerateStale set, a superseded stamp returns quietly instead of throwing, and the
        // final stamp check is skipped.
        synchronized(lock) { writeSeq += 1; stamp = writeSeq; entryFor(accountKey).stamp = stamp }
        storeResponse(
            path = path,
            key = accountKey,
            stamp = stamp,
            response = response,
            startedAt = AnimeSearchCache.current(),
            tolerateStale = true
        )
    }

    suspend fun load(path: String): JSONObject? {
        val key = disk.scopedKey(path)
        peek(path)?.let { return it }
        val parsed = disk.readAsync(path) ?: return null
        // The disk read suspends, so a key scope that changed meanwhile discards the parsed
        // result.
        if (key != disk.scopedKey(path)) return null
        return synchronized(lock) {
            val entry = entryFor(key)
            // A body stored by another writer during the disk read wins over the parsed copy.
            entry.body?.let { JSONObject(it) }
                ?: parsed.also { entry.body = it.toString() }
        }
    }

    // Keeps at most 24 entries, evicting the least recently used one.
    private fun entryFor(key: String): CacheEntry {
        val entry = entries.getOrPut(key) { CacheEntry() }
        // Example: with 24 entries, adding a 25th key removes the first key, which is never the
        // key just added.
        if (entries.size > 24) entries.remove(entries.keys.first())
        return entry
    }

    private suspend fun storeResponse(
        path: String,
        key: String,
        stamp: Long,
        response: JSONObject,
        startedAt: Long,
        tolerateStale: Boolean = false
    ) {
        val preview = when {
            path.contains("/rating") -> JSONObject(
                response,
                arrayOf(
                    "average",
                    "count",
                    "my_stars",
                    "revision",
                    "remaining_seconds",
                    "watched_seconds",
                    "eligible",
                    "login_required"
                )
            )

            else -> JSONObject()
                .put("items", JSONArray().apply {
                    ApiMappers.toJsonObjectList(response.optJSONArray("items")).forEach { review ->
                        put(
                            JSONObject(
                                review,
                                arrayOf("id", "nickname", "avatar", "created_at", "stars", "body")
                            )
                        )
                    }
                })
                .put("next", response.optString("next"))
        }
        val encoded = preview.toString()
        // Caps the UTF-8 encoding at 262144 bytes; larger previews leave the memory body null and
        // take the removal branch.
        val limited = encoded.toByteArray().size <= 262144
        // Dropped if the scoped key changed or AnimeSearchCache.current() differs from the value read
        // at the start.
        if (disk.scopedKey(path) != key || startedAt != AnimeSearchCache.current()) {
            throw CancellationException("Review preview invalidated")
        }
        synchronized(lock) {
            val entry = entries[key]
            // A missing entry (evicted or cleared) counts as superseded, the same as a newer
            // stamp.
            if (entry == null || entry.stamp != stamp) {
                if (tolerateStale) return
                throw CancellationException("Review response superseded")
            }
            entry.body = encoded.takeIf { limited }
        }
        // Disk persistence is best effort; cancellation still propagates.
        if (limited) {
            try {
                disk.write(
                    path,
                    preview,
                    expectedKey = key,
                    stillValid = {
                        startedAt == AnimeSearchCache.current() && synchronized(lock) {
                            val entry = entries[key]
                            entry != null && entry.stamp == stamp
                        }
                    }
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        } else {
            try {
                disk.removeIfMatch(path, key)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
        // Rechecked after the suspending disk work, since another claim or a scope change may have
        // happened during it.
        val scopeCurrent = disk.scopedKey(path) == key
        val stillCurrent = scopeCurrent && (tolerateStale || synchronized(lock) { entries[key]?.stamp == stamp })
        if (!stillCurrent) throw CancellationException("Review response superseded")
    }
}
