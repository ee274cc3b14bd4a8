/*
 * Keeps one validated copy of the avatar library manifest for an environment, first in memory and
 * then on disk inside an envelope tagged with that environment. loadDirectory serves a fresh copy
 * from readCache; otherwise it runs the caller's loader under a KeyedMutex, re-encodes the result
 * to bounded fields, and stores it. A version counter guarded by lock is bumped by invalidate. A
 * load that began under an older version skips its writes and throws CancellationException.
 * getInstance lazily builds one shared instance.
 */
package app.media

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Caches the avatar library manifest for one environment, in memory and on disk.
 */

internal class AvatarCache(
    private val disk: DiskCache,
    private val environment: String,
    private val requests: KeyedMutex<String> = KeyedMutex(0L, 1),
    private val clock: () -> Long = System::currentTimeMillis,
) {
    companion object {
        @Volatile
        private var instance: AvatarCache? = null
        fun getInstance(context: Context): AvatarCache {
            // Double-checked locking: the volatile field lets the unlocked read see an instance
            // published inside the synchronized block.
            return instance ?: synchronized(this) {
                instance ?: createInstance(context).also { instance = it }
            }
        }

        private fun createInstance(context: Context) = AvatarCache(
            DiskCache(
                File(context.applicationContext.cacheDir, "avatar-library-v1"),
                maxDiskBytes = 256 * 1024L,
                defaultTtlMillis = 30L * 24L * 60L * 60L * 1000L,
                maxWriteBytes = 256 * 1024L,
            ),
            DiscoveryState.policyDigest,
        )

        /**
         * A string over 4096 chars throws IllegalArgumentException, which makes the whole manifest
         * fail encoding.
         */
        private fun checkLength(s: String): String {
            require(s.length <= 4096)
            return s
        }

        /** Cache only schema-bounded manifest fields, never arbitrary response metadata. */
        private fun encodeManifest(value: JSONObject): JSONObject {
            val items = value.getJSONArray("items")
            require(items.length() <= 4096)
            val ids = HashSet<Int>()
            val encoded = JSONArray()
            for (index in 0 until items.length()) {
                val o = items.getJSONObject(index)
                val id = o.getInt("id")
                // Ids must be positive and unique; a repeated id fails because HashSet.add returns
                // false.
                require(id > 0 && ids.add(id))
                encoded.put(
                    JSONObject().put("id", id)
                        .put("url", checkLength(o.getString("url")))
                )
            }
            val output = JSONObject().put("default_url", checkLength(value.optString("default_url")))
                .put("items", encoded)
            // The limit is 262144 - 1024 = 261120 bytes, which leaves room for the envelope under
            // the disk's 256 KiB write cap.
            require(output.toString().toByteArray().size <= 256 * 1024 - 1024)
            return output
        }
    }

    private data class Entry(val raw: String, val at: Long)
    private val lock = Any()
    private val cacheKey = "avatar-library-schema1"

    init {
        require(environment.length in 1..256)
    }

    /**
     * Changes only in invalidate, under lock; loads compare against a snapshot of it to detect
     * invalidation.
     */
    private var version = 0L
    private var cached: Entry? = null

    /**
     * Returns the cached directory while it is fresh; otherwise loads it with
     * [load] and caches the result. Throws [CancellationException] when the
     * cache is invalidated in the meantime.
     */
    suspend fun loadDirectory(load: suspend () -> JSONObject): JSONObject =
        withContext(Dispatchers.IO) {
            currentCoroutineContext().ensureActive()
            val startVersion = synchronized(lock) { version }
            // A cached value is returned only if no invalidate ran between the snapshot and the
            // read.
            readCache()?.let { value ->
                if (synchronized(
                        lock
                    ) { version == startVersion }
                ) return@withContext value
            }
            if (synchronized(lock) { version != startVersion }) {
                throw CancellationException("avatar directory invalidated")
            }
            // The key includes startVersion, so callers on the same version wait on one another,
            // while loads begun after an invalidation don't wait behind older ones.
            val json = requests.runLocked(
                "$cacheKey:$environment:$startVersion"
            ) {
                val encoded = encodeManifest(load()).toString()
                synchronized(lock) {
                    // Skips both writes if invalidated mid-load, so a stale result cannot
                    // repopulate the cache.
                    if (version == startVersion) {
                        cached = Entry(encoded, clock())
                        // A disk write failure is ignored; the memory entry still serves later
                        // reads.
                        runCatching {
                            val envelope =
                                JSONObject().put("environment", environment)
                                    .put("value", JSONObject(encoded)).toString()
                                    .toByteArray()
                            disk.put(cacheKey, envelope)
                        }
                    }
                }
                encoded
            }
            if (synchronized(lock) { version != startVersion }) {
                throw CancellationException("avatar directory invalidated")
            }
            JSONObject(json)
        }

    internal fun readCache(): JSONObject? {
        return synchronized(lock) {
            cached?.let { entry ->
                val age = clock() - entry.at
                // Fresh for 0 to 2592000000 ms (30 days); a negative age from a clock moved
                // backwards counts as stale.
                if (age in 0..30L * 24L * 60L * 60L * 1000L) return@synchronized JSONObject(
                    entry.raw
                )
                cached = null
            }
            val bytes = disk.read(cacheKey) ?: return@synchronized null
            runCatching {
                val envelope = JSONObject(String(bytes))
                require(envelope.getString("environment") == environment)
                // Disk content is re-validated through encodeManifest before use.
                val raw = encodeManifest(envelope.getJSONObject("value"))
                // Age is measured from the disk timestamp, not from this read.
                cached = Entry(raw.toString(), disk.timestampOf(cacheKey))
                raw
            }.onFailure { disk.remove(cacheKey) }.getOrNull()
        }
    }

    fun invalidate() {
        synchronized(lock) {
            version += 1
            cached = null
            // Clearing disk inside the lock keeps a concurrent readCache from reloading the old
            // file.
            disk.clear()
        }
    }

    fun getCacheSize(): Long {
        return disk.size()
    }
}
