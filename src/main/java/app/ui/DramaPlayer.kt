package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import app.codec.Bvc2SourceFactory
import app.codec.ExtendedRendererFactory
import app.codec.LoadRetryPolicy
import app.codec.PlaybackErrors
import app.codec.PlayerPlaybackError
import app.codec.PlayerPreferences
import app.codec.PreferredQuality
import app.codec.RebuildTracker
import app.codec.VariantSelector
import app.codec.VideoCapabilitySelector
import app.media.CachedDataSource
import app.media.MediaClassification
import app.media.VideoSpanCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.time.OffsetDateTime
import kotlin.jvm.internal.Ref

/** A resolved source for one episode at one quality, and the media source built from it. */
class PreparedSource(
    val episodeId: String,
    val data: JSONObject,
    val quality: Int,
) {
    var failed = false
        private set

    fun setFailed(value: Boolean) {
        failed = value
    }

    val url: String get() = data.optString("url")

    /** A source past its expires_at is not played again. */
    fun isExpired(nowMs: Long = System.currentTimeMillis()): Boolean {
        val expires = data.optString("expires_at")
        if (expires.isEmpty()) return false
        return runCatching { OffsetDateTime.parse(expires).toInstant().toEpochMilli() <= nowMs }.getOrDefault(false)
    }
}

/** A player kept ready for an episode the viewer is likely to open next. */
data class WarmPlayer(val source: PreparedSource, val player: ExoPlayer)

/** What lineLookup found for an episode: its source data and the quality to pick from it. */
class LineResult(val data: JSONObject, val preferredQuality: PreferredQuality?)

/** Position and duration of the current episode, as last read by refreshStats. */
data class PlayerProgress(val positionMs: Long = 0L, val durationMs: Long = 0L)

/** The user's wish to play, which a retry or a rebuilt player keeps. */
class PlayIntent {
    private var wanted by mutableStateOf(false)

    fun isSet(): Boolean = wanted

    fun set(value: Boolean) {
        wanted = value
    }
}

/** True while a player switch is under way, so READY alone does not end the loading state. */
fun isPendingSwitch(player: DramaPlayer): Boolean = player.isSwitching()

/** Display aspect ratio of a video size, 0 when unknown; a quarter-turn rotation swaps the sides. */
fun computeAspectRatio(width: Int, height: Int, pixelWidthHeightRatio: Float, unappliedRotationDegrees: Int): Float {
    if (width <= 0 || height <= 0) return 0f
    val ratio = width * pixelWidthHeightRatio / height
    return if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) 1f / ratio else ratio
}

/**
 * The app's episode player (the callers' EpisodePlayer and PlaybackController are this class). It
 * resolves an episode's source through [resolve] (id, failed URL, force refresh, still active),
 * picks the quality, builds the media source with the app's source factory over the span cache (or
 * a file source for offline copies), and runs it on an ExoPlayer built with the app's renderer
 * factory and load control. Its flags are Compose state for the screens that show them.
 */
class DramaPlayer(
    context: Context,
    private val lineOf: (String) -> String?,
    private val resolve: (String, String?, Boolean, () -> Boolean) -> JSONObject,
) {
    val appContext: Context = context.applicationContext

    val qualityStore = PlayerPreferences(appContext)
    val decoderFallback = RebuildTracker()
    val playerSources: MutableMap<ExoPlayer, PreparedSource> = LinkedHashMap()
    val preloadCache: MutableMap<String, PreparedSource> = LinkedHashMap()
    val swapCache: MutableMap<String, PreparedSource> = LinkedHashMap()
    val pendingInvalidations: MutableSet<String> = LinkedHashSet()
    val aspectRatios: MutableMap<String, Float> = LinkedHashMap()
    val playWhenReadyState = PlayIntent()

    var warmPrimary: WarmPlayer? = null
    var warmSecondary: WarmPlayer? = null
    var fallbackCache: CachedDataSource.CacheFactory? = null
    var lastEpisode: String? = null

    var onErrorCallback: ((String) -> Unit)? = null
        private set
    private var onPlaybackEventCallback: (PlayerPlaybackError) -> Unit = EmptyResultConsumer
    private var onPrepareCallbackFn: ((String?) -> Unit)? = null
    private var autoPlayProvider: () -> Boolean = { true }

    var currentEpisode: String? by mutableStateOf(null)
        private set
    var requestId = 0
        private set
    var selectedQuality by mutableIntStateOf(-1)
        private set
    var currentData: JSONObject? by mutableStateOf(null)
        private set
    /** The cursor of the episode last prepared: its drama keys the saved position. */
    var currentCursor: PlaybackCursor? = null
        private set

    private var loadingFlag by mutableStateOf(false)
    private var switchingFlag by mutableStateOf(false)
    private var retryingFlag by mutableStateOf(false)
    private var offlineFlag by mutableStateOf(false)
    private var stoppedFlag by mutableStateOf(false)
    private var allowedToPlay by mutableStateOf(true)
    private var session by mutableIntStateOf(0)
    var progress by mutableStateOf(PlayerProgress())
        private set
    private var fallbackPending = false
    private var softwareFallbackEpisode: String? = null

    private var current by mutableStateOf(createPlayer(useSoftware = false, allowRestart = false))
    val player: ExoPlayer get() = current
    val exoPlayer: ExoPlayer get() = current
    fun exoPlayer(): ExoPlayer = current

    // --- flags ---

    fun setLoading(value: Boolean) { loadingFlag = value }
    fun isLoading(): Boolean = loadingFlag
    fun setSwitching(value: Boolean) { switchingFlag = value }
    fun isSwitching(): Boolean = switchingFlag
    fun setRetrying(value: Boolean) { retryingFlag = value }
    fun isRetrying(): Boolean = retryingFlag
    fun setOffline(value: Boolean) { offlineFlag = value }
    val isOffline: Boolean get() = offlineFlag
    fun isStopped(): Boolean = stoppedFlag
    fun setFallbackPending(value: Boolean) { fallbackPending = value }
    fun setFallbackEpisode(episode: String?) { lastEpisode = episode }
    fun setSoftwareFallback(episode: String?) { softwareFallbackEpisode = episode }
    fun isBusy(): Boolean = loadingFlag || switchingFlag || retryingFlag

    /** A prepared source is still usable: it has not failed and has not expired. */
    fun setOffline(prepared: PreparedSource): Boolean = !prepared.failed && !prepared.isExpired()

    fun markPreparedFailed(prepared: PreparedSource) {
        prepared.setFailed(true)
        preloadCache.remove(prepared.episodeId)
        swapCache.remove(prepared.episodeId)
    }

    // --- callbacks ---

    fun setOnPlaybackEvent(callback: (PlayerPlaybackError) -> Unit) { onPlaybackEventCallback = callback }
    fun setOnPrepareCallback(callback: (String?) -> Unit) { onPrepareCallbackFn = callback }
    fun setOnErrorCallback(callback: (String) -> Unit) { onErrorCallback = callback }
    fun setAutoPlayProvider(provider: () -> Boolean) { autoPlayProvider = provider }
    fun onPlaybackEvent(error: PlayerPlaybackError) = onPlaybackEventCallback(error)
    fun onPrepareCallback(episode: String?) { onPrepareCallbackFn?.invoke(episode) }

    // --- episodes ---

    fun isCurrentEpisode(id: String): Boolean = currentEpisode == id

    fun isActiveEpisode(id: String): Boolean = isCurrentEpisode(id) && !stoppedFlag

    /** The episode the viewer is on; its source is the one kept when others are dropped. */
    fun selectEpisode(id: String) {
        currentEpisode = id
    }

    /** The page shown in the feed: when it is not the playing episode, the player pauses. */
    fun setVisibleEpisode(id: String) {
        if (currentEpisode != null && id != currentEpisode) current.pause()
    }

    /** The current player holds this episode's source and has been prepared. */
    fun isLoaded(id: String): Boolean =
        isCurrentEpisode(id) && playerSources[current]?.episodeId == id && current.playbackState != Player.STATE_IDLE

    /** The episode has shown its first frame and is no longer loading. */
    fun hasStarted(id: String): Boolean = isLoaded(id) && !loadingFlag && !switchingFlag

    /** Some player or preload holds a source for the episode. */
    fun hasMediaFor(id: String): Boolean = playerSources.values.any { it.episodeId == id } || isCached(id)

    /** A usable preloaded source is waiting for the episode. */
    fun isCached(id: String): Boolean =
        (preloadCache[id] ?: swapCache[id])?.let { setOffline(it) } == true

    /** Loaded and not at its end, so play can continue from where it stands. */
    fun canResume(id: String): Boolean = isLoaded(id) && current.playbackState != Player.STATE_ENDED

    fun aspectRatioFor(id: String): Float = aspectRatios[id] ?: 0f

    /** The line the current source came from, when the source names one. */
    fun currentLine(id: String): String? =
        playerSources[current]?.takeIf { it.episodeId == id }?.data?.optString("line_id")?.ifEmpty { null }

    /** No line was chosen for the current episode, so its source comes from the default line. */
    fun usesDefaultLine(): Boolean = currentEpisode?.let(lineOf) == null

    /** Playback is wanted but the player is still loading. */
    fun isStalled(): Boolean = loadingFlag && playWhenReadyState.isSet()

    /** How long a stall may last before recover: shorter for an online H.264 source. */
    fun stallTimeoutMs(): Long {
        val data = playerSources[current]?.data
        val codec = data?.optString("codec").orEmpty().lowercase()
        return PlaybackErrors.getRetryTimeoutMs(offlineFlag, false, codec == "h264" || codec == "avc", codec in listOf("bytevc2", "bvc2"))
    }

    /** Rebinds a stalled episode's source on its player at the position it reached. */
    fun recover(id: String, p: ExoPlayer) {
        if (!isCurrentEpisode(id)) return
        val prepared = playerSources[p] ?: return
        val position = p.currentPosition
        restoreState(p, prepared, position)
        attachPlayer(p, prepared.quality, id)
    }

    /** Preloads an episode's source; with swap, also into a muted warm player. */
    suspend fun prefetch(id: String, swap: Boolean) {
        coroutineScope {
            if (swap) PreloadSwap(id, this@DramaPlayer, true).invoke(this) else PreloadCache(this@DramaPlayer, id).invoke(this)
        }
    }

    /** Preloads an episode for the feed. */
    suspend fun prepare(id: String) = prefetch(id, false)

    /** Keeps preloaded sources and warm players only for the given episodes; the rest are dropped. */
    fun retain(ids: List<String?>, releaseUnused: Boolean) {
        val keep = ids.filterNotNull().toSet()
        preloadCache.keys.retainAll(keep)
        swapCache.keys.retainAll(keep)
        pendingInvalidations.clear()
        pendingInvalidations.addAll(keep)
        if (!releaseUnused) return
        if (warmPrimary?.source?.episodeId !in keep) warmPrimary = warmPrimary?.let { releaseWarm(it) }
        if (warmSecondary?.source?.episodeId !in keep) warmSecondary = warmSecondary?.let { releaseWarm(it) }
    }

    private fun releaseWarm(warm: WarmPlayer): WarmPlayer? {
        warm.player.release()
        playerSources.remove(warm.player)
        return null
    }

    /** Changes with each clearAll, so work keyed on it runs again. */
    fun sessionId(): String = "s$session"

    /** Drops every preload and warm player and starts a new session. */
    fun clearAll() {
        retain(emptyList(), true)
        aspectRatios.clear()
        session++
    }

    val playWhenReady: Boolean get() = playWhenReadyState.isSet()

    /** Playing follows the wish to play while playback is allowed. */
    fun syncPlayback() {
        if (allowedToPlay && playWhenReadyState.isSet() && !stoppedFlag) current.play() else current.pause()
    }

    fun setPlaybackAllowed(allowed: Boolean) {
        allowedToPlay = allowed
        syncPlayback()
    }

    /** Reads the current position and duration into progress. */
    fun refreshStats() {
        progress = PlayerProgress(current.currentPosition.coerceAtLeast(0L), current.duration.coerceAtLeast(0L))
    }

    /** Leaving the foreground: the position is saved and playback pauses. */
    fun onStop() {
        refreshStats()
        savePosition(sync = true)
        current.pause()
    }

    /** Live players: the current one and any warm ones. */
    fun getPlayerCount(): Int = listOfNotNull(current, warmPrimary?.player, warmSecondary?.player).distinct().size

    // --- players ---

    /** A new player with the app's renderers and load control, listened to by this player. */
    fun createPlayer(useSoftware: Boolean, allowRestart: Boolean): ExoPlayer {
        val decoderName = Ref.ObjectRef<String?>()
        val p = ExoPlayer.Builder(appContext)
            .setRenderersFactory(ExtendedRendererFactory(appContext, useSoftware, allowRestart, useSoftware))
            .setLoadControl(PlaybackErrors.createLoadControl(offlineFlag))
            .build()
        p.addListener(PlayerEventListener(p, this, fallbackPending, useSoftware, allowRestart, decoderName))
        p.addAnalyticsListener(SoftwareWarningListener(decoderName, this, p))
        return p
    }

    fun setPlayer(p: ExoPlayer) {
        current = p
    }

    /** A player for a warm slot, muted until it is swapped in. */
    fun playerForEpisode(): ExoPlayer = createPlayer(useSoftware = false, allowRestart = false)

    /** The media source for a prepared source: offline copies read the file, others go through the span cache. */
    fun mediaSourceFor(prepared: PreparedSource): MediaSource {
        val uri = Uri.parse(prepared.url)
        val factory: DataSource.Factory = if (uri.scheme == "file") {
            FileDataSource.Factory()
        } else {
            VideoSpanCache.instance.buildDataSourceFactory(appContext, MediaClassification.classify(prepared.data), false)
        }
        return Bvc2SourceFactory.instance.createMediaSource(
            factory, uri, prepared.data.optString("codec"), null, null, LoadRetryPolicy(5),
            prepared.data.optString("media_type"),
        )
    }

    /** Puts a prepared source on a player at a position and prepares it. */
    fun bindPlayer(p: ExoPlayer, prepared: PreparedSource, positionMs: Long) {
        p.setMediaSource(mediaSourceFor(prepared), positionMs.coerceAtLeast(0L))
        playerSources[p] = prepared
        p.prepare()
    }

    /** Gives a rebuilt player the source of the player it replaces, at that player's position. */
    fun restoreState(p: ExoPlayer, prepared: PreparedSource, positionMs: Long) {
        bindPlayer(p, prepared, positionMs)
    }

    /** Makes a prepared player current for an episode at a quality and starts it when autoplay allows. */
    fun attachPlayer(p: ExoPlayer, quality: Int, episode: String?) {
        selectedQuality = quality
        if (episode != null) currentEpisode = episode
        fallbackPending = false
        updateVolume()
        if (autoPlayProvider() && !stoppedFlag) {
            playWhenReadyState.set(true)
            if (allowedToPlay) p.play()
        }
    }

    fun updateVolume() {
        current.volume = 1f
    }

    /** Writes the current episode's position to the progress store. */
    fun savePosition(sync: Boolean) {
        val episode = currentEpisode ?: return
        val p = current
        val duration = p.duration
        val position = p.currentPosition.coerceAtLeast(0L)
        val store = setupCache() ?: return
        val cursor = PlaybackCursor(currentCursor?.dramaId ?: return, episode, position)
        val finished = p.playbackState == Player.STATE_ENDED
        store.update(cursor, position, if (duration > 0) duration else 0L, finished, sync)
    }

    fun releasePlayer(writeProgress: Boolean) {
        if (writeProgress) savePosition(sync = true)
        current.stop()
    }

    fun pauseAndStop() {
        stoppedFlag = true
        playWhenReadyState.set(false)
        current.pause()
    }

    fun stopAndRelease() {
        savePosition(sync = true)
        stoppedFlag = true
        listOfNotNull(warmPrimary?.player, warmSecondary?.player, current).forEach {
            it.release()
            playerSources.remove(it)
        }
        warmPrimary = null
        warmSecondary = null
    }

    // --- sources and qualities ---

    /** The variants of the current source, or the source itself when it has none. */
    val qualityOptions: List<JSONObject>
        get() {
            val data = currentData ?: return emptyList()
            val variants = data.optJSONArray("variants") ?: return listOf(data)
            return (0 until variants.length()).mapNotNull { variants.optJSONObject(it) }
        }

    val qualityMap: Map<Int, JSONObject> get() = qualityOptions.withIndex().associate { it.index to it.value }

    val selectedQualityIndex: Int get() = selectedQuality

    /** The quality preference a variant stands for. */
    fun qualityForIndex(index: Int): PreferredQuality? = qualityMap[index]?.let { PreferredQuality.Companion.parse(it, false) }

    /** Why this device can't play the variant at index, or null when it can. */
    fun describeQuality(index: Int): String? = qualityMap[index]?.let { VideoCapabilitySelector.INSTANCE.getUnsupportedReason(it) }

    /** The variant that best matches a preference, or null when none does. */
    fun findQualityIndex(preference: PreferredQuality): Int? {
        val best = VariantSelector.INSTANCE.selectBestTrack(qualityOptions, preference, true) ?: return null
        return qualityOptions.indexOf(best).takeIf { it >= 0 }
    }

    fun qualityLabel(index: Int): String = qualityMap[index]?.let { it.optString("title").ifBlank { it.optString("desc") } }.orEmpty()

    fun isVipRequired(index: Int): Boolean = qualityMap[index]?.optBoolean("vip_required", false) == true

    /** Resolves an episode's source data; a failed URL or forceRefresh asks for a fresh one. */
    fun lineLookup(
        episodeId: String,
        failedURL: String?,
        forceRefresh: Boolean,
        isActive: () -> Boolean,
        usePreference: Boolean = true,
    ): LineResult {
        val data = resolve(episodeId, failedURL, forceRefresh, isActive)
        return LineResult(data, if (usePreference) qualityStore.loadPreference() else null)
    }

    /** Picks the variant for a quality preference and prepares it for the episode. */
    fun fetchSource(episodeId: String, data: JSONObject, preload: Boolean, quality: PreferredQuality?): PreparedSource {
        val chosen = VariantSelector.INSTANCE.resolveVariant(data, quality, true) { (it as JSONObject).optBoolean("vip_required", false) }
        val variants = data.optJSONArray("variants")
        var index = -1
        if (variants != null) {
            for (i in 0 until variants.length()) {
                if (variants.optJSONObject(i)?.optString("url") == chosen.optString("url")) index = i
            }
        }
        if (!preload) currentData = data
        return PreparedSource(episodeId, chosen, index)
    }

    /**
     * Plays an episode from a cursor: a usable preloaded source when preferCache allows, otherwise a
     * fresh resolve. With allowFallback a failed resolve is tried once more with a refresh.
     */
    suspend fun prepareEpisode(cursor: PlaybackCursor, preferCache: Boolean, allowFallback: Boolean, forceRefresh: Boolean) {
        val id = cursor.episodeId
        val request = ++requestId
        currentEpisode = id
        currentCursor = cursor
        stoppedFlag = false
        loadingFlag = true
        retryingFlag = false
        offlineFlag = false
        val isActive = { request == requestId }
        val cached = if (preferCache && !forceRefresh) preloadCache.remove(id)?.takeIf { setOffline(it) } else null
        var resolvedData: JSONObject? = null
        val prepared = cached ?: withContext(Dispatchers.IO) {
            val failed = playerSources[current]?.takeIf { it.episodeId == id && it.failed }?.url
            val result = try {
                lineLookup(id, failed, forceRefresh, isActive)
            } catch (e: Exception) {
                if (!allowFallback || !isActive()) throw e
                lineLookup(id, failed, true, isActive)
            }
            resolvedData = result.data
            fetchSource(id, result.data, true, result.preferredQuality)
        }
        if (!isActive()) return
        currentData = if (cached != null) cached.data else resolvedData
        offlineFlag = prepared.data.optBoolean("offline")
        val start = cursor.startPositionMs.takeIf { it > 0 } ?: (setupCache()?.resumePosition(cursor) ?: 0L)
        bindPlayer(current, prepared, start)
        attachPlayer(current, prepared.quality, id)
    }

    /** Switches the current episode to the quality at index, keeping the position, and remembers the choice. */
    suspend fun preloadQuality(index: Int) {
        val episode = currentEpisode ?: return
        val data = currentData ?: return
        val variant = qualityMap[index] ?: return
        check(!variant.optBoolean("vip_required", false)) { "vip_required" }
        val preference = PreferredQuality.Companion.parse(variant, false)
        qualityStore.savePreference(preference)
        val prepared = withContext(Dispatchers.Default) { fetchSource(episode, data, false, preference) }
        val position = current.currentPosition
        switchingFlag = true
        bindPlayer(current, prepared, position)
        attachPlayer(current, index, episode)
    }
}
