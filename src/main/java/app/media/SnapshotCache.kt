/*
 * Serves decoded values for paths from an access-ordered memory map, optionally backed by a
 * DiskStore, and fetches new JSON when no fresh snapshot exists. getOrFetch first tries lookup and
 * read. Otherwise it runs the fetch under keyedMutex for the path's scoped key, keeps the raw text
 * in memory (and on disk when asked), then decodes it. lookup checks memory first and falls back
 * to disk, copying a decoded disk entry into memory. Every access to memory happens under lock,
 * while decoding and disk I/O run outside it.
 */
package app.media

import android.content.SharedPreferences
import kotlinx.coroutines.ensureActive
import org.json.JSONObject
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

/**
 * Caches JSON snapshots in memory and, when asked to, on disk. A snapshot is
 * fresh while it is younger than the TTL and not older than the mutation epoch.
 */
internal class SnapshotCache<T>(
    private val prefs: SharedPreferences,
    namespace: CacheNamespace,
    private val ttlMillis: Long,
    diskMaxEntries: Int,
    private val maxEntries: Int = maxOf(diskMaxEntries, 16),
    private val maxBytes: Int = 256 * 1024,
    private val clock: () -> Long = System::currentTimeMillis,
    private val mutationEpoch: () -> Long = { 0L },
    private val onFetched: (JSONObject, Long) -> Unit = { _, _ -> },
    private val decode: (JSONObject, Long) -> T,
) {
    // savedAt is the clock time of storage, and epoch is the mutation epoch when the fetch started
    // (0 for disk entries). lookup decodes text not marked verified once before trusting it.
    private data class Snapshot(
        val raw: String,
        val savedAt: Long,
        val epoch: Long,
        val verified: Boolean,
    )

    private val lock = Any()
    private val keyedMutex = KeyedMutex<String>(ttlMillis, maxEntries, clock)
    private val store = DiskStore(
        prefs = prefs,
        namespace = namespace,
        clock = clock,
        maxAgeMillis = ttlMillis,
        maxEntries = diskMaxEntries,
        persistent = true,
        maxBytes = maxBytes,
    )
    // With accessOrder true, iteration starts at the least recently used entry, and even a get
    // reorders the map, so every access needs lock.
    private val memory = LinkedHashMap<String, Snapshot>(16, 0.75f, true)

    suspend fun getOrFetch(
        path: String,
        useDisk: Boolean,
        forceRefresh: Boolean,
        fetch: suspend () -> JSONObject,
    ): T {
        /**
         * Fast path without the keyed lock: if read fails to decode, it returns null and control
         * falls through to a fetch.
         */
        if (!forceRefresh && isFresh(path, useDisk)) read(path, useDisk)?.let { return it }

        val scope = store.scopedKey(path)
        /**
         * Freshness is computed again here rather than reused, and is passed with forceRefresh as
         * runLocked's second argument.
         */
        return keyedMutex.runLocked(scope, forceRefresh || !isFresh(path, useDisk)) {
            // The epoch is taken before fetching, so a mutation during the fetch leaves this
            // snapshot below the current epoch, and isFresh then treats it as stale.
            val startedAt = mutationEpoch()
            val fetched = fetch()
            coroutineContext.ensureActive()
            // If the path's scoped key changed during the fetch, the result belongs to the old
            // scope and is dropped by cancelling.
            if (scope != store.scopedKey(path)) throw CancellationException("anime cache owner changed")
            // Decoding before storing makes a malformed response throw before it reaches disk or
            // memory.
            decode(fetched, startedAt)
            onFetched(fetched, startedAt)
            val raw = fetched.toString()
            val savedAt = clock()
            if (useDisk) {
                try {
                    store.write(path, fetched, scope)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed disk write only skips persistence.
                }
            }
            // A response over maxBytes is still returned but not kept; with the default 256 KiB, a
            // 300000-byte body skips memory.
            if (raw.toByteArray(Charsets.UTF_8).size <= maxBytes) {
                synchronized(lock) {
                    memory[scope] = Snapshot(raw, savedAt, startedAt, verified = true)
                    evictOverflow()
                }
            }
            // The block yields raw text, so the final decode happens outside the keyed lock.
            raw
        }.let {
            coroutineContext.ensureActive()
            if (scope != store.scopedKey(path)) {
                throw CancellationException("anime cache owner changed")
            }
            // This may be an epoch stored by another caller's fetch; if nothing was kept, the
            // current mutationEpoch is used.
            val validEpoch = synchronized(lock) { memory[scope]?.epoch } ?: mutationEpoch()
            decode(JSONObject(it), validEpoch)
        }
    }

    fun isFresh(path: String, useDisk: Boolean): Boolean {
        val currentEpoch = mutationEpoch()
        val snapshot = lookup(path, useDisk)?.second ?: return false
        if (snapshot.epoch < currentEpoch) return false
        val age = clock() - snapshot.savedAt
        // With ttlMillis 60000 and savedAt 1000, a clock of 60999 gives age 59999 (fresh), 61000
        // is stale, and a negative age is stale.
        return age in 0 until ttlMillis
    }

    fun read(path: String, useDisk: Boolean): T? {
        val (scope, snapshot) = lookup(path, useDisk) ?: return null
        return runCatching {
            // On a decode failure, the snapshot is evicted from memory, from keyed state and, with
            // useDisk, from disk, and null is returned.
            decode(JSONObject(snapshot.raw), snapshot.epoch)
        }.also { if (it.isFailure) evict(path, scope, useDisk) }.getOrNull()
    }

    /** Forgets the keyed fetch state of every scope currently held in memory. */
    fun evictAll() {
        // Keys are copied under lock so forget runs without holding it; the snapshots stay in
        // memory.
        val scopes = synchronized(lock) { memory.keys.toList() }
        scopes.forEach { keyedMutex.forget(it) }
    }

    private fun evict(path: String, scope: String, useDisk: Boolean) {
        synchronized(lock) { memory.remove(scope) }
        keyedMutex.forget(scope)
        if (useDisk) store.removePaths(listOf(path))
    }

    private fun readSavedAt(scope: String): Long? {
        // Reads the entry straight from prefs by scope key; oversized, unparsable or negative "at"
        // values give null.
        val raw = prefs.getString(scope, null) ?: return null
        if (raw.toByteArray(Charsets.UTF_8).size > maxBytes) return null
        return runCatching {
            val at = JSONObject(raw).getLong("at")
            at.takeIf { it >= 0 }
        }.getOrNull()
    }

    /** Finds the snapshot for [path] in memory, then on disk when [useDisk] is set. */
    private fun lookup(path: String, useDisk: Boolean): Pair<String, Snapshot>? {
        val scope = store.scopedKey(path)
        val memorySnapshot = synchronized(lock) {
            // An entry whose savedAt lies ahead of the clock is removed.
            memory[scope]?.takeIf { clock() - it.savedAt >= 0 } ?: run {
                memory.remove(scope)
                null
            }
        }
        if (memorySnapshot != null) {
            if (!memorySnapshot.verified) {
                val verified = runCatching { decode(JSONObject(memorySnapshot.raw), memorySnapshot.epoch) }
                if (verified.isFailure) {
                    evict(path, scope, useDisk)
                    return null
                }
                val trusted = memorySnapshot.copy(verified = true)
                // Replaces the entry only if it is unchanged, so a concurrent store is not
                // overwritten.
                synchronized(lock) { if (memory[scope] == memorySnapshot) memory[scope] = trusted }
                return scope to trusted
            }
            return scope to memorySnapshot
        }
        if (!useDisk) return null

        val raw = store.read(path) ?: return null
        val savedAt = readSavedAt(scope) ?: return null
        if (clock() - savedAt < 0) {
            store.removePaths(listOf(path))
            return null
        }

        val rawText = raw.toString()
        // Disk snapshots get epoch 0, so once mutationEpoch rises above 0 they never count as
        // fresh.
        val parsed = runCatching { decode(JSONObject(rawText), 0L) }
        if (parsed.isFailure) {
            evict(path, scope, useDisk = true)
            return null
        }
        val snapshot = Snapshot(rawText, savedAt, epoch = 0L, verified = true)
        if (rawText.toByteArray(Charsets.UTF_8).size <= maxBytes) {
            synchronized(lock) {
                // An entry stored meanwhile by another caller wins, and the return below yields
                // whichever entry memory holds.
                if (!memory.containsKey(scope)) {
                    memory[scope] = snapshot
                    evictOverflow()
                }
            }
        }
        return scope to (synchronized(lock) { memory[scope] } ?: snapshot)
    }

    private fun evictOverflow() {
        // Removes least recently used entries until the size fits maxEntries.
        while (memory.size > maxEntries) memory.remove(memory.keys.first())
    }
}
