/*
 * Caches JSON previews of a personal collection per kind and discards any read that races with
 * invalidation. Owner identity comes from previews.scopedKey, and each owner token maps to a
 * SessionCounter shared through the companion's weak registry. A process-wide generation counter
 * lets loadFromPrefs or incrementGeneration invalidate every instance at once. Most public calls
 * first run refreshOwner, which rebuilds the in-memory throttle whenever the owner, the counter
 * value or the generation differs from what was last seen.
 */
package app.media

import android.content.Context
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

class PersonalPreview(
    private val previews: DiskStore,
    private val content: String,
    private val kinds: List<String>,
    private val project: (JSONObject) -> JSONObject,
    private val clock: () -> Long = { System.nanoTime() / 1_000_000L },
    private val transientKind: (String) -> Boolean = { false }
) {
    private val lock = Any()
    @Volatile private var ownerToken = previews.scopedKey("personal-owner:$content")
    private val sharedState = getOrCreate(ownerToken)
    // False when the registry was full. A private counter is then used, so readPreview returns
    // null, hasPreview is false and loadPersonal always forces a fetch.
    @Volatile private var hasShared = sharedState != null
    @Volatile private var state = sharedState ?: SessionCounter()
    @Volatile private var stateVersion = state.getCount()
    @Volatile private var generationSeen = generation.get()
    @Volatile private var lastOwnerToken = ownerToken
    @Volatile private var throttle = TimedCache<String, String>(30000L, 12, clock)

    fun getCacheKey(): String {
        refreshOwner()
        // Includes the generation, so bumping it yields a different key even for the same session.
        return if (hasShared) "${state.sessionId}:$generationSeen" else ""
    }

    fun readPreview(kind: String): JSONObject? {
        refreshOwner()
        if (!hasShared) return null
        return throttle.get(previews.scopedKey(buildPreviewKey(kind, 1)), 300000L)?.let(::JSONObject)
    }

    fun hasPreview(kind: String): Boolean {
        refreshOwner()
        return hasShared && throttle.get(previews.scopedKey(buildPreviewKey(kind, 1))) != null
    }

    fun invalidate(keepPreviews: Boolean = false, retainPreviewKinds: Set<String> = emptySet()) {
        // The counter is advanced before the reset, and the lock then records its new value so the
        // next refreshOwner sees no mismatch.
        state.nextSequence()
        synchronized(lock) {
            stateVersion = state.getCount()
            throttle = TimedCache(30000L, 12, clock)
            generationSeen = generation.get()
        }
        // Disk previews are removed only while this instance's token still matches the current
        // scope, and only for listed kinds not retained, at version 1.
        if (!keepPreviews && ownerToken == previews.scopedKey("personal-owner:$content")) {
            previews.removePaths(kinds.filterNot(retainPreviewKinds::contains).map { buildPreviewKey(it, 1) })
        }
    }

    // Tries twice; a read is discarded when the state or generation moved while it ran.
    suspend fun loadPersonal(kind: String, version: Int, force: Boolean = false, fetch: suspend () -> JSONObject): JSONObject {
        // A loop that finishes a stale attempt runs again with freshly refreshed state. For
        // example, an invalidate during the first fetch changes the count, the check on the last
        // line fails, and the second pass reloads.
        repeat(2) {
            refreshOwner()
            val startVersion = stateVersion
            val startGeneration = generationSeen
            val key = buildPreviewKey(kind, version)
            val ownerCacheKey = previews.scopedKey(key)
            val payload = throttle.getOrLoad(ownerCacheKey, force = force || !hasShared) {
                fetch().also { response ->
                    coroutineContext.ensureActive()
                    // A scope change while the fetch ran cancels the call instead of caching data
                    // under the wrong owner.
                    if (ownerCacheKey != previews.scopedKey(key)) throw CancellationException("personal request owner changed")
                    // Only version 1 of listed kinds is persisted, and only if nothing moved. A
                    // throwing project simply skips the write. The predicate passed to write
                    // repeats the same staleness check.
                    if (hasShared && kind in kinds && version == 1 && startVersion == state.getCount() && startGeneration == generation.get())
                        runCatching { project(response) }.getOrNull()?.let { snapshot ->
                            previews.write(key, snapshot, ownerCacheKey) {
                                startVersion == state.getCount() && startGeneration == generation.get()
                            }
                        }
                }.toString()
            }
            coroutineContext.ensureActive()
            // The same owner and staleness checks run again after the load, because a cached
            // payload skips the fetch block entirely.
            if (ownerCacheKey != previews.scopedKey(key)) throw CancellationException("personal response owner changed")
            if (startVersion == state.getCount() && startGeneration == generation.get()) return JSONObject(payload)
        }
        throw IOException("Personal collection changed during read")
    }

    fun refreshOwner() = synchronized(lock) {
        val key = previews.scopedKey("personal-owner:$content")
        if (key != ownerToken) {
            ownerToken = key
            val created = getOrCreate(key)
            hasShared = created != null
            state = created ?: SessionCounter()
        }
        // The throttle is discarded whenever the owner, the generation or the counter has moved,
        // so entries never outlive an invalidation.
        if (generationSeen != generation.get() || stateVersion != state.getCount() || lastOwnerToken != ownerToken) {
            stateVersion = state.getCount()
            throttle = TimedCache(30000L, 12, clock)
            generationSeen = generation.get()
            lastOwnerToken = ownerToken
        }
    }

    fun buildPreviewKey(kind: String, version: Int): String {
        // transientKind admits extra kinds for key building, but persistence and getCachedPreview
        // still accept only listed kinds.
        require((kind in kinds || transientKind(kind)) && version in 1..1_000) { "Failed requirement." }
        return "personal:v1:$content:$kind:$version"
    }

    suspend fun getCachedPreview(kind: String): JSONObject? {
        if (kind !in kinds) return null
        refreshOwner()
        val startVersion = stateVersion
        val startGeneration = generationSeen
        val key = buildPreviewKey(kind, 1)
        val ownerCacheKey = previews.scopedKey(key)
        if (!hasShared) return null
        val raw = previews.readAsync(key)
        val snapshot = raw?.let { runCatching { project(it) }.getOrNull() }
        // A stored value that project cannot read is removed, but only if it still belongs to the
        // same owner key.
        if (raw != null && snapshot == null) previews.removeIfMatch(key, ownerCacheKey)
        coroutineContext.ensureActive()
        if (ownerCacheKey != previews.scopedKey(key)) throw CancellationException("personal preview owner changed")
        // Returns null rather than throwing when an invalidation happened during the disk read.
        return if (startVersion == state.getCount() && startGeneration == generation.get()) snapshot else null
    }

    fun supports(kind: String): Boolean = kind in kinds

    fun getStateVersion(): Long {
        refreshOwner()
        return stateVersion
    }

    companion object {
        const val SIZE = 8
        /**
         * Values are weak, so cleared entries are pruned only when a lookup misses.
         */
        private val cache = LinkedHashMap<String, WeakReference<SessionCounter>>()
        private val generation = AtomicLong()

        // One shared counter per owner token; null once 32 live counters are registered.
        private fun getOrCreate(key: String): SessionCounter? = synchronized(cache) {
            cache[key]?.get() ?: run {
                cache.entries.removeAll { it.value.get() == null }
                if (cache.size >= 32) null
                else SessionCounter().also { cache[key] = WeakReference(it) }
            }
        }

        fun loadFromPrefs(context: Context) {
            incrementGeneration()
            // The generation is bumped before clearing, so every instance rebuilds its throttle on
            // its next refreshOwner.
            DiskStore.clearAllScoped(context.getSharedPreferences("personal_preview_v1", Context.MODE_PRIVATE))
        }

        fun incrementGeneration() {
            generation.incrementAndGet()
        }
    }
}
