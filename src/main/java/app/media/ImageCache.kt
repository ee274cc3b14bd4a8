/*
 * Decodes cover and avatar images and caches them in a bitmap LRU in memory, backed by two disk
 * caches. Loads go through loadBitmapAsync in this order: local offline cover files, then the
 * memory cache, then the disk cache, then a network fetch. Concurrent loads of the same key share
 * one striped mutex, and network work is capped by a semaphore. clearAll and invalidate bump a
 * generation number under lock. Loads that began before a bump therefore store nothing, and the
 * bump is published through generationFlow.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException

/** Image cache: in-memory bitmap LRU plus disk-backed cover and avatar caches. */
class ImageCache(context: Context) {
    companion object {
        @Volatile
        private var instance: ImageCache? = null

        /**
         * Double-checked singleton. Only the application context is kept, so no Activity is held
         * for the life of the process.
         */
        fun obtain(context: Context): ImageCache = instance ?: synchronized(this) {
            instance ?: ImageCache(context.applicationContext).also {
                instance = it
            }
        }

        // bitmap memory cache budget: 1/8 of the app heap, clamped to 8-48MB
        fun cacheSizeFor(maxMemory: Long): Int {
            // Worked example: a 256 MB heap gives 32 MB, a 512 MB heap gives 64 MB which is
            // clamped to 48 MB, and a 32 MB heap gives 4 MB which is raised to 8 MB.
            val quarter = maxMemory / 8L
            val minBound = 8L * 1024L * 1024L
            val maxBound = 48L * 1024L * 1024L
            return quarter.coerceIn(minBound, maxBound).toInt()
        }
    }

    private val appContext = context.applicationContext
    
    private class MemoryCache(maxSize: Int) : LruCache<String, Entry>(maxSize) {
        /**
         * Sizes are counted in bytes, so the LRU budget is measured in bitmap memory, not entry
         * count.
         */
        override fun sizeOf(key: String, value: Entry): Int = value.bitmap.allocationByteCount
    }

    /**
     * at is the time used for the memory TTL checks in the peek methods.
     */
    private data class Entry(val bitmap: Bitmap, val at: Long)

    private val memoryCache = MemoryCache(cacheSizeFor(Runtime.getRuntime().maxMemory()))

    private val coversCache =
        DiskCache(File(context.cacheDir, "covers-v1"))

    /**
     * Avatars get a 16 MB disk budget and a 30-day TTL, while covers use the DiskCache defaults.
     */
    private val avatarsCache =
        DiskCache(
            File(context.cacheDir, "avatars-v1"),
            maxDiskBytes = 16L * 1024L * 1024L,
            defaultTtlMillis = 30L * 24L * 60L * 60L * 1_000L,
        )

    /** Offline store whose size and invalidation are handled together with the image caches. */
    private val offlineStore = AvatarCache.getInstance(context)

    /**
     * Sum of both disk caches plus the offline store.
     */
    val diskSize: Long
        get() = coversCache.size() + avatarsCache.size() + offlineStore.getCacheSize()

    /** Memory-only lookup of a cover; entries older than seven days are ignored. */
    fun peekCoverMemory(url: String): Bitmap? {
        val hit = memoryCache.get(url) ?: return null
        val age = System.currentTimeMillis() - hit.at
        // A negative age, such as after the clock moves back, counts as a miss. A stale entry is
        // ignored here but left in the LRU.
        return if (age in 0L..COVER_MEMORY_TTL_MILLIS) hit.bitmap else null
    }

    fun peekAvatarMemory(url: String): Bitmap? {
        val hit = memoryCache.get(avatarKey(url)) ?: return null
        val age = System.currentTimeMillis() - hit.at
        return if (age in 0L..AVATAR_MEMORY_TTL_MILLIS) hit.bitmap else null
    }

    fun clearAll(): Long = synchronized(lock) {
        generation += 1L
        memoryCache.evictAll()
        coversCache.clear()
        avatarsCache.clear()
        offlineStore.invalidate()
        // Postfix increment returns the value before the bump, while collectors of generationFlow
        // see the new value.
        generationCounter.value++
    }

    // Incremented on every clear or invalidation; returns the previous value to callers.
    private val generationCounter = MutableStateFlow(0L)
    val generationFlow: StateFlow<Long> = generationCounter.asStateFlow()

    suspend fun loadCoverWithCallback(url: String, onBytesLoaded: ((isActive: () -> Boolean) -> ByteArray)?): Bitmap? =
        loadBitmapAsync(url, isAvatar = false, directLoader = onBytesLoaded)

    suspend fun loadBitmap(url: String): Bitmap? = loadBitmapAsync(url, isAvatar = false)

    suspend fun loadAvatar(url: String): Bitmap? = loadBitmapAsync(url, isAvatar = true)

    // Limits concurrent network fetches.
    private val loadLimiter = Semaphore(MAX_CONCURRENT_LOADS)

    // Avatar keys are namespaced so avatar and cover LRU entries can't collide.
    private fun avatarKey(url: String): String = "avatar-schema1:$url"

    suspend fun loadBitmapAsync(url: String, isAvatar: Boolean, directLoader: ((isActive: () -> Boolean) -> ByteArray)? = null): Bitmap? = withContext(Dispatchers.IO) {
        // A blank URL returns null without touching any cache.
        if (url.isBlank()) return@withContext null
        val key = if (isAvatar) avatarKey(url) else url
        val cache = if (isAvatar) avatarsCache else coversCache

        // Covers of offline downloads are read from their local files first.
        if (!isAvatar && directLoader == null) {
            // The first manager that has the file ends the search. If that file fails to decode,
            // the loop breaks and loading falls through to the caches.
            val managers = OfflineDownloadManager.registry.listScopes(appContext)
            for (manager in managers) {
                val coverPath = manager.findCoverFile(url)
                if (coverPath != null) {
                    val bitmap = BitmapFactory.decodeFile(coverPath.path)
                    if (bitmap != null) return@withContext bitmap
                    break
                }
            }
        }

        val localSampled = !isAvatar
        // Captured before any waiting, so a clear that happens during the load is detected
        // afterwards.
        val startGeneration = synchronized(lock) { generation }

        // The mask keeps the hash non-negative before taking it modulo 32. The same key always
        // maps to the same mutex, so a second caller waits and then finds the memory hit.
        // Unrelated keys may also share a stripe.
        val mutex = mutexes[(key.hashCode() and 0x7fffffff) % mutexes.size]
        mutex.withLock {
            val memoryHit = if (isAvatar) peekAvatarMemory(url) else peekCoverMemory(url)
            if (memoryHit != null) return@withContext memoryHit

            // An undecodable disk entry is removed inside readValidCache and treated as a miss.
            readValidCache(cache, url, localSampled)?.let { (_, bitmap) ->
                val timestamp = resolvedTimestamp(cache, url)
                synchronized(lock) {
                    if (startGeneration == generation) memoryCache.put(key, Entry(bitmap, timestamp))
                }
                // After a clear, avatar loads return null, but cover loads still return the bitmap
                // they decoded.
                return@withContext if (isAvatar && synchronized(lock) { startGeneration != generation }) null else bitmap
            }

            // The permit is held through the fetch and the decode, so at most MAX_CONCURRENT_LOADS
            // run at once.
            loadLimiter.withPermit {
                val requestContext = coroutineContext
                // Becomes false when the calling coroutine is cancelled, which lets the blocking
                // loaders stop early.
                val isActive = { requestContext.isActive }
                
                val data = if (directLoader != null) {
                    directLoader(isActive)
                } else {
                    val fullUrl = ImageUrls.upgradeToHttps(url)
                    fetchBytes(fullUrl, decodeSampled = localSampled, isActive = isActive)
                }

                // Undecodable data returns null and is cached nowhere.
                val bitmap = decodeSampledBitmap(data, localSampled) ?: return@withContext null
                synchronized(lock) {
                    if (startGeneration == generation) {
                        // A failed disk write is ignored, and the bitmap still goes into memory.
                        runCatching { cache.put(url, data) }
                        memoryCache.put(key, Entry(bitmap, System.currentTimeMillis()))
                    }
                }
                if (isAvatar && synchronized(lock) { startGeneration != generation }) null else bitmap
            }
        }
    }

    /**
     * Guards generation together with the cache updates that depend on it.
     */
    private val lock = Any()
    private var generation: Long = 0L

    /** Removes avatar entries for the given URLs, or every avatar entry when [allAvatars] is set. */
    fun invalidate(urls: List<String>, allAvatars: Boolean = false): Long = synchronized(lock) {
        generation += 1L
        if (allAvatars) {
            // Keys are matched by AVATAR_KEY_PREFIX, which must stay equal to the prefix built in
            // avatarKey. The snapshot is a copy, so removing entries while iterating over it is
            // allowed.
            val avatarKeys = memoryCache.snapshot().keys.filter { it.startsWith(AVATAR_KEY_PREFIX) }
            for (key in avatarKeys) memoryCache.remove(key)
            avatarsCache.clear()
        } else {
            // Blank URLs are skipped and duplicates are removed once.
            for (url in urls.filter(String::isNotBlank).distinct()) {
                memoryCache.remove(avatarKey(url))
                avatarsCache.remove(url)
            }
        }
        generationCounter.value++
    }

    private val mutexes = Array(32) { Mutex() }

    private fun decodeSampledBitmap(data: ByteArray, decodeSampled: Boolean): Bitmap? {
        val opts = decodeBounds(data) ?: return null
        // If calculateSampleSize returns null, the whole decode returns null.
        val sampleSize = if (decodeSampled) {
            CoverEncoder.calculateSampleSize(opts.outWidth, opts.outHeight)
        } else {
            // Avatars are scaled down to about 256 px on the longer side.
            maxOf(1, maxOf(opts.outWidth, opts.outHeight) / 256)
        } ?: return null
        opts.inSampleSize = sampleSize
        // Reuses the bounds options for the full pixel decode.
        opts.inJustDecodeBounds = false
        return android.graphics.BitmapFactory.decodeByteArray(data, 0, data.size, opts)
    }

    private fun readValidCache(
        cache: DiskCache,
        url: String,
        decodeSampled: Boolean,
    ): Pair<ByteArray, Bitmap>? {
        val bytes = cache.read(url) ?: return null
        val bitmap = decodeSampledBitmap(bytes, decodeSampled)
        if (bitmap != null) return bytes to bitmap

        // Delete bytes that were accepted previously but can no longer be decoded.
        cache.remove(url)
        return null
    }

    private fun resolvedTimestamp(cache: DiskCache, url: String): Long {
        // A missing or non-positive timestamp falls back to the current time.
        return cache.timestampOf(url).takeIf { it > 0 } ?: System.currentTimeMillis()
    }

    fun decodeBounds(bytes: ByteArray): android.graphics.BitmapFactory.Options? {
        // A bounds-only pass that reads the size without allocating pixels. A zero or negative
        // dimension means the bytes are not a decodable image.
        val o = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size, o)
        if (o.outWidth <= 0 || o.outHeight <= 0) return null
        return o
    }

    /** Downloads image bytes through the retry helper; full reads are capped at 4 MB. */
    private fun fetchBytes(
        url: String,
        decodeSampled: Boolean,
        isActive: () -> Boolean,
    ): ByteArray = CancelScope.INSTANCE.runWhileActive(isActive) {
        // Each attempt gets an allowRewind flag from the retry helper and opens a fresh call.
        FetchWithRetry.fetchWithRetry(isActive) { allowRewind ->
            fetchBytesOnce(url, decodeSampled, allowRewind, isActive)
        }
    } as ByteArray

    private fun fetchBytesOnce(
        url: String,
        decodeSampled: Boolean,
        allowRewind: Boolean,
        isActive: () -> Boolean,
    ): ByteArray {
        val call = ApiClient().newMediaCall(url, allowRewind)
        // The watch cancels the call, which can unblock a read that is in progress.
        val cancelRegistration = CancelScope.INSTANCE.startWatch(call::cancelCall)
        try {
            val code = call.statusCode
            // Any non-200 status fails the attempt with the status code.
            if (code != 200) throw ServiceRequestException(code, 0L, false)

            val result = call.bodyStream.use { body ->
                if (decodeSampled) return@use CoverEncoder.readCoverSource(body, isActive, null, CoverThumbnailEncoder.INSTANCE)
                val buffer = ByteArrayOutputStream()
                val buf = ByteArray(8192)
                // isActive is checked before each 8 KB read. Going over 4 MB fails the check with
                // an IllegalStateException.
                while (isActive()) {
                    val n = body.read(buf)
                    if (n < 0) return@use buffer.toByteArray()
                    check(buffer.size() + n <= 4 * 1024 * 1024) { "Check failed." }
                    buffer.write(buf, 0, n)
                }
                // Reached only when the loop stopped because the request became inactive.
                throw CancellationException()
            }
            return result
        } catch (e: Exception) {
            // Runs before the rethrow, so any exception throwIfFailed throws replaces e.
            cancelRegistration?.throwIfFailed()
            throw e
        } finally {
            // The registration and the call are closed on every path, in that order.
            cancelRegistration?.close()
            call.close()
        }
    }
}

/**
 * Upper bound on fetches running at once, used for the semaphore's permits.
 */
private const val MAX_CONCURRENT_LOADS = 3
private const val AVATAR_KEY_PREFIX = "avatar-schema1:"
private const val COVER_MEMORY_TTL_MILLIS = 7L * 24L * 60L * 60L * 1_000L
private const val AVATAR_MEMORY_TTL_MILLIS = 30L * 24L * 60L * 60L * 1_000L
