package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import app.media.PlaybackHistory
import app.media.ShowDetail
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.Strings
import app.media.ContentRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The drama watch screen's chrome over the player, drawn by the first commit's pieces: in portrait
 * PortraitWatchChrome's layout (header with back, speed and more; the caption, WatchChromeContent once
 * the show is loaded, with the seek bar and full-screen switch; play/pause and like at the side; the
 * episode button), the more button opening
 * PlayerSettingsSheet; in landscape LandscapeControls with its speed and quality panels. The host
 * keeps the playback state and the speed and sleep-timer sheets ([onOpenSpeed], [onOpenTimer]).
 */
@Composable
fun DramaWatchChrome(
    player: DramaPlayer,
    repository: ContentRepository,
    dramaId: String?,
    title: String,
    episodeLabel: String,
    episodeNumber: Int,
    landscape: Boolean,
    playing: Boolean,
    positionMs: Long,
    durationMs: Long,
    speed: Float,
    onBack: (() -> Unit)?,
    onSpeed: (Float) -> Unit,
    onOpenSpeed: () -> Unit,
    onOpenTimer: () -> Unit,
    onNext: (() -> Unit)?,
    onFullscreen: (Boolean) -> Unit,
    onScrub: (Long?) -> Unit = {},
    episodeId: String = "",
    detail: MutableState<ShowDetail?> = remember { mutableStateOf(null) },
    loading: State<Boolean> = remember { mutableStateOf(false) },
    onEpisode: (String) -> Unit = {},
    onNextShow: () -> Unit = {},
    onDanmaku: () -> Unit = {},
    miniWindow: MutableState<Boolean> = remember { mutableStateOf(false) },
    onComments: () -> Unit = {},
    searchText: MutableState<String> = remember { mutableStateOf("") },
) {
    val scope = rememberCoroutineScope()
    // The drama's like state, held as the feed keeps a page's reactions (SeekStateHolder: liked,
    // like count, favourite and counts, each result under the token it was asked with).
    val likes = remember(dramaId) { SeekStateHolder() }
    val liked = likes.playWhenReadyState.value as Boolean
    val likeCount = likes.positionState.longValue
    val settingsOpen = remember { mutableStateOf(false) }
    var showSettings by settingsOpen
    val cleanState = remember { mutableStateOf(false) }
    var clean by cleanState
    val scale = remember { mutableFloatStateOf(1f) }
    var titleScale by scale
    val moreState = remember { mutableStateOf(false) }
    var moreOpen by moreState
    val lockedState = remember { mutableStateOf(false) }
    var locked by lockedState
    val downloadsOpen = remember { mutableStateOf(false) }
    var downloads by downloadsOpen
    val downloadList = remember { mutableStateOf(false) }
    // The bottom row's states (PortraitWatchChromeContent): the episode list, the next-show request
    // and the video's expand and zoom.
    val countdown = remember { mutableIntStateOf(0) }
    val episodesExpanded = remember { mutableStateOf(false) }
    val nextShowList = remember { mutableStateOf(false) }
    val nextShowPending = remember { mutableStateOf(false) }
    val nextShowLoaded = remember { mutableStateOf(false) }
    val chromeHidden = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val zoom = remember { mutableFloatStateOf(1f) }
    val zoomTarget = remember { mutableStateOf(false) }
    val expandedSeen = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val history = remember(context) { PlaybackHistory(context, PlaybackHistory.id(context)) }
    val prefs = remember(context) { context.getSharedPreferences("player_settings", Context.MODE_PRIVATE) }
    // The settings sheet's window switch turns the mini-window setting (PreferenceToggleAction).
    val playerPrefs = remember(context) { context.getSharedPreferences("player", Context.MODE_PRIVATE) }
    val toggleMiniWindow = remember(miniWindow, playerPrefs) { PreferenceToggleAction(miniWindow, playerPrefs) }
    // The caption's danmaku button writes its track, the title and tags a route (the show's details,
    // a tag's browse page) that opens over the watch screen.
    val danmakuTrack = remember { mutableStateOf<Triple<String, String, Long>?>(null) }
    val open = remember { mutableStateOf<String?>(null) }
    val route = LocalSubScreenRoute.current
    val active = remember(loading) { derivedStateOf { !loading.value } }
    LaunchedEffect(danmakuTrack.value) {
        if (danmakuTrack.value != null) {
            onDanmaku()
            danmakuTrack.value = null
        }
    }
    LaunchedEffect(open.value) {
        open.value?.let {
            route.value = route.value + it
            open.value = null
        }
    }
    LaunchedEffect(nextShowPending.value) {
        if (nextShowPending.value) {
            onNextShow()
            nextShowPending.value = false
        }
    }
    val toggle = { if (player.player.playWhenReady) player.player.pause() else player.player.play() }
    val seek = { ms: Long ->
        onScrub(null)
        player.player.seekTo(ms)
    }
    val qualities = player.qualityOptions.indices.map { player.qualityLabel(it) }
    val onQuality = { index: Int ->
        scope.launch {
            try {
                player.preloadQuality(index)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
            }
        }
        Unit
    }
    // The drama's like state as the server keeps it (LikeStatusUpdater); a tap writes the other one
    // under a new token, so a read still on its way is dropped.
    LaunchedEffect(likes) {
        val id = dramaId ?: return@LaunchedEffect
        LikeStatusUpdater(repository, id, likes, likes.generation)(this)
    }
    val onLike = {
        val id = dramaId
        if (id != null) scope.launch {
            val token = likes.generation + 1
            likes.generation = token
            try {
                val r = repository.modifyLike(id, !liked)
                likes.commitSeek(token, r.optBoolean("liked"), r.optLong("count"), null, null, null)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                // The write failed: read the server's state again under this tap's token.
                LikeStatusUpdater(repository, id, likes, token)(this)
            }
        }
        Unit
    }

    if (downloads) {
        PlayerDownloads(repository, dramaId, episodeId, player.selectedQualityIndex, downloadList) { downloads = false }
        return
    }
    if (landscape) {
        LandscapeControls(
            title = title,
            episode = episodeNumber,
            isPlaying = playing,
            positionMs = positionMs,
            durationMs = durationMs,
            controlsVisible = true,
            locked = locked,
            moreOpen = moreOpen,
            speed = speed,
            qualities = qualities,
            selectedQuality = player.selectedQualityIndex,
            liked = liked,
            favorited = false,
            likeCount = likeCount,
            onBack = { onFullscreen(false) },
            onToggle = toggle,
            onLock = { locked = !locked },
            onMore = { moreOpen = it },
            onSpeed = onSpeed,
            onQuality = onQuality,
            onSeek = seek,
            onScrub = onScrub,
            onLike = onLike,
            onFavorite = {},
            onUnavailable = {},
            onNext = onNext,
            nextDisabled = onNext == null,
            showShare = false,
            onDownload = { downloads = true },
            onComment = onComments,
            // The danmaku prompt writes the track as the caption's button does (the send sheet
            // opens) and clears the feed's search text.
            onDanmakuPrompt = dramaId?.let { ResetStateAction(PlaybackCursor(it, episodeId), player, danmakuTrack, searchText) },
        )
        return
    }
    if (clean) {
        // The clean screen shows the video alone; a tap brings the chrome back.
        Box(Modifier.fillMaxSize().appClickable { clean = false })
        return
    }
    val header: @Composable () -> Unit = {
        PortraitWatchChrome.PortraitWatchHeader(
            episodeLabel, speed, { onBack?.invoke() }, onOpenSpeed, { showSettings = true },
            null, null, null, currentComposer, 0, 224,
        )
    }
    val caption: @Composable ColumnScope.() -> Unit = {
        val info = detail.value
        if (info == null) {
            PortraitWatchChrome.PortraitWatchTitle(title, titleScale, false, {}, null, currentComposer, 0, 16)
        } else {
            WatchChromeContent(
                repository, info.show.id == dramaId, dramaId?.let { PlaybackCursor(it, episodeId) }, info.show, active, player, danmakuTrack,
                scale, open, episodesExpanded, countdown, settingsOpen, moreState, downloadsOpen, downloadList, nextShowList, cleanState,
                lockedState, chromeHidden, expanded, zoomTarget, expandedSeen, episodesExpanded, detail,
            )(this)
        }
        ThinSeekBar(positionMs, durationMs, seek, onScrub = onScrub)
        Spacer(Modifier.height(4.dp))
        FullscreenWatchButton({ onFullscreen(true) })
    }
    val side: @Composable () -> Unit = {
        Column {
            val playLabel = if (playing) Strings.text("copy_8d12fc0d4eb2") else Strings.text("copy_c3396195e91c")
            PortraitWatchChrome.PortraitCaptionButton(if (playing) "pause" else "play", playLabel, true, toggle, currentComposer, 0)
            PortraitWatchChrome.PortraitCaptionButton(if (liked) "heart" else "heart-outline", likeCount.toString(), dramaId != null, onLike, currentComposer, 0)
        }
    }
    val bottom: @Composable RowScope.() -> Unit = {
        val info = detail.value
        if (info == null) {
            PortraitWatchChrome.WatchEpisodeButton(true, episodeLabel, "\u203A", false, { onNext?.invoke() }, Modifier.weight(1f), currentComposer, 0, 0)
        } else {
            PortraitWatchChromeContent(
                info.episodes.isNotEmpty(), repository, info.show, loading, detail, countdown, episodesExpanded, scope,
                nextShowList, nextShowPending, player, history, nextShowLoaded, chromeHidden, expanded, zoom, prefs,
                zoomTarget, expandedSeen,
            ).composePortraitChrome(this)
        }
    }
    // Kotlin's checked cast to a function type counts a composable lambda as Function2, so the
    // one-receiver slots are cast through the class.
    PortraitWatchChrome.PortraitWatchLayout(
        Modifier.fillMaxSize(), true, 0f, null,
        header as Function2<Composer, Int, Unit>,
        Function3::class.java.cast(caption),
        side as Function2<Composer, Int, Unit>,
        null,
        Function3::class.java.cast(bottom),
        null, currentComposer, 0, 2 or 4 or 8 or 128 or 512,
    )
    val info = detail.value
    if (episodesExpanded.value && info != null) {
        SelectionSheet(info.show, "", info, repository, false, false, { setEpisodesExpanded(episodesExpanded, false) }, {}, {}, {
            setEpisodesExpanded(episodesExpanded, false)
            onEpisode(it.id)
        }, {})
    }
    if (showSettings) {
        PlayerSettingsSheet(
            speed = speed,
            qualityIndex = player.selectedQualityIndex,
            scale = titleScale,
            onSpeed = { showSettings = false; onOpenSpeed() },
            onScale = { titleScale = if (it >= 1.3f) 1f else it + 0.15f },
            onClean = { clean = true },
            onDislike = {},
            onUnavailable = {
                if (it == "timer") { showSettings = false; onOpenTimer() }
                if (it == "download") { showSettings = false; downloads = true }
                if (it == "window") toggleMiniWindow()
            },
            onDismiss = { showSettings = false },
            onDismissStart = {},
            qualities = qualities,
            onQuality = onQuality,
            onPanelHeight = {},
            showDanmaku = false,
            showWindow = miniWindow.value,
        )
    }
}

// The bottom row's state, as PortraitWatchChromeContent reads and writes it.
internal fun isLoading(state: State<Boolean>): Boolean = state.value
internal fun getDetail(state: MutableState<ShowDetail?>): ShowDetail? = state.value
internal fun getCountdown(state: MutableIntState): Int = state.intValue
internal fun isChromeHidden(state: State<Boolean>): Boolean = state.value
internal fun setEpisodesExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setExpanded(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setExpandedSeen(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun getZoomFraction(state: MutableFloatState): Float = state.floatValue

/** Back to the unzoomed video. */
internal fun resetZoom(zoom: MutableFloatState, zoomTarget: MutableState<Boolean>, expandedSeen: MutableState<Boolean>) {
    zoom.floatValue = 1f
    zoomTarget.value = false
}

/** Leaves the expanded video, unzoomed. */
internal fun collapse(expanded: MutableState<Boolean>, zoom: MutableFloatState, zoomTarget: MutableState<Boolean>, expandedSeen: MutableState<Boolean>) {
    resetZoom(zoom, zoomTarget, expandedSeen)
    expanded.value = false
}

/** A show without episodes to choose asks for the next show; the host opens it (onNextShow). */
internal fun playNextShow(
    scope: CoroutineScope,
    listState: MutableState<Boolean>,
    pendingFlag: MutableState<Boolean>,
    player: DramaPlayer,
    repository: ContentRepository,
    history: PlaybackHistory,
    loadedState: MutableState<Boolean>,
) {
    if (pendingFlag.value) return
    player.player.pause()
    pendingFlag.value = true
}

@Composable
fun WatchEpisodeButton(hasEpisodes: Boolean, episodeAction: String, nextLabel: String, countdownActive: Boolean, onClick: () -> Unit, modifier: Modifier) =
    PortraitWatchChrome.WatchEpisodeButton(hasEpisodes, episodeAction, nextLabel, countdownActive, onClick, modifier, currentComposer, 0, 0)

@Composable
fun PortraitExpandButton(expanded: Boolean, cropVisible: Boolean, onClick: () -> Unit) =
    PortraitWatchChrome.PortraitExpandButton(expanded, cropVisible, onClick, currentComposer, 0)
