package app.ui

import app.media.DanmakuItem

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import app.account.Strings
import app.attest.SecureSessionClient
import app.media.ContentRepository
import app.media.Episode
import app.media.PlaybackRepository
import app.media.Show
import app.media.ShowDetail
import android.os.SystemClock
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The drama watch screen: one drama's episodes in a vertical pager, opened with a [PlaybackCursor]
 * ([start], or the home feed's first show when null). The settled page is the visible episode: the
 * player is told (setVisibleEpisode), prepares it and plays it in the player view. A tap plays or
 * pauses; the bar below seeks, opens the speed sheet and the sleep timer, and turns the screen. A
 * failed episode shows the error overlay with retry; an ended one moves to the next page, unless
 * the sleep timer stops there.
 */
@Composable
fun WatchingPanel(repository: ContentRepository, session: SecureSessionClient, start: PlaybackCursor?, onBack: (() -> Unit)? = null, onPosition: (Long) -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var cursor by remember(start) { mutableStateOf(start) }
    var episodes by remember { mutableStateOf(emptyList<Episode>()) }
    var title by remember { mutableStateOf("") }
    val show = remember { mutableStateOf<ShowDetail?>(null) }
    val loading = remember { mutableStateOf(false) }
    var loadError by remember { mutableStateOf<TrackInfo?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    val online by rememberNetworkAvailable()
    // The episode's source through the app's playback repository (ticket, then play).
    val playback = remember(session) { PlaybackRepository(context, session, repository.contentScope) }
    val player = remember(playback) {
        DramaPlayer(context, { cursor?.dramaId }) { id, failedURL, refresh, active ->
            playback.fetchPlayback(id, failedURL.orEmpty(), refresh, active, true, true, false)
        }
    }
    val visible = remember(player) { VisibleEpisodeReference(player) }
    DisposableEffect(player) { onDispose { player.stopAndRelease() } }

    LaunchedEffect(start, reload) {
        loading.value = true
        try {
            val opened = cursor ?: repository.fetchHomeBoot("", "", emptySet()).first().let { show ->
                PlaybackCursor(show.id, show.playEpisode.ifBlank { repository.fetchEpisodeRange(show.id, 1).items.first().let { (it as Episode).id } })
            }
            val first = repository.fetchEpisodeRange(opened.dramaId, 1)
            val all = first.items.map { it as Episode }.toMutableList()
            for ((from, _) in first.ranges.map { it as Pair<*, *> }.drop(1)) {
                all += repository.fetchEpisodeRange(opened.dramaId, from as Int).items.map { it as Episode }
            }
            val detail = repository.loadDetail(opened.dramaId)
            title = detail.show.title
            // The detail comes without related shows; they are the next-show candidates at the last episode.
            show.value = ShowDetail(detail.show, all, repository.loadRelated(opened.dramaId))
            episodes = all
            cursor = opened
            loadError = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadError = ErrorHandler2.mapThrowable(e, online, false, false)
        } finally {
            loading.value = false
        }
    }

    val pager = rememberPagerState(pageCount = { episodes.size })
    val playErrorState = remember { mutableStateOf<TrackInfo?>(null) }
    var playError by playErrorState
    val attemptState = remember { mutableIntStateOf(0) }
    var attempt by attemptState
    val session = remember { mutableStateOf(PlaybackSession(null)) }
    var speed by remember { mutableFloatStateOf(1f) }
    var showSpeed by remember { mutableStateOf(false) }
    var showTimer by remember { mutableStateOf(false) }
    // Open while the sign-in that a guest's comment opened covers the screen, and again after it.
    var showComments by rememberSaveable { mutableStateOf(false) }
    val timerModeState = remember { mutableStateOf("off") }
    var timerMode by timerModeState
    // When the sleep timer's time is up (elapsed realtime): "episode" at once, "minutes" after them.
    val sleepAt = remember { mutableLongStateOf(0L) }
    var timerMinutes by remember { mutableIntStateOf(0) }
    var position by remember { mutableLongStateOf(0L) }
    var duration by remember { mutableLongStateOf(0L) }
    var playing by remember { mutableStateOf(false) }
    var scrubbing by remember { mutableStateOf<Long?>(null) }

    // The selected episode is the one the player is on. BindWatchEpisodePager keeps the feed and
    // the selection together: a swipe (one episode at a time) selects the settled page, and a
    // selection the screen makes (the opening cursor's episode, the next one when an episode ends)
    // stays pinned until the pager has moved to it.
    val ids = remember(episodes) { episodes.map { it.id } }
    var selected by remember { mutableStateOf<String?>(null) }
    var pinned by remember { mutableStateOf(true) }
    LaunchedEffect(ids) {
        if (selected !in ids) {
            selected = ids.firstOrNull { it == cursor?.episodeId } ?: ids.firstOrNull()
            pinned = true
        }
    }
    BindWatchEpisodePager(pager, ids, selected, pinned, autoSelect = true) { page -> selected = ids[page] }
    LaunchedEffect(pager, ids) {
        snapshotFlow { !pager.isScrollInProgress && ids.getOrNull(pager.currentPage) == selected }.collect { if (it) pinned = false }
    }
    // The player follows the selected episode.
    LaunchedEffect(selected, attempt) {
        val episode = episodes.firstOrNull { it.id == selected } ?: return@LaunchedEffect
        val opened = cursor ?: return@LaunchedEffect
        if (!(player.isCurrentEpisode(episode.id) && playError == null && player.isLoaded(episode.id))) {
            visible.setVisibleEpisode(episode.id)
            val startMs = if (episode.id == opened.episodeId) opened.startPositionMs else 0L
            session.value = PlaybackSession(PlaybackCursor(opened.dramaId, episode.id, startMs), true)
            try {
                playError = null
                player.prepareEpisode(PlaybackCursor(opened.dramaId, episode.id, startMs), false, true, attempt > 0)
                player.player.setPlaybackSpeed(speed)
                player.player.play()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                player.setLoading(false)
                playError = ErrorHandler2.mapThrowable(e, online, false, false)
            }
        }
    }
    // An episode that ends goes through EpisodeEndedHandler: the feed moves to the next page, or the
    // sleep timer stops there. It acts while the screen is started and the seek bar is not held.
    // The feed page's own flags (WatchingBoxContent, not built yet) stay at rest here.
    val gate = remember { PlayGate() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, _ -> gate.isOpen = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            gate.isOpen = false
        }
    }
    gate.isLocked = scrubbing != null
    val history = remember(repository) { ViewingHistory(context, true, repository.contentScope.scopeKey) }
    val endTracker = remember(player) { EpisodeEndTracker() }
    val atRest = remember { mutableStateOf(false) }
    val rest = remember { Triple(mutableStateOf<String?>(""), mutableStateOf(emptyList<String>()), mutableStateOf(true)) }
    val pendingEnded = remember { mutableStateOf<String?>(null) }
    val retries = remember { mutableIntStateOf(0) }
    val otherShows = remember { mutableStateOf(emptyList<Show>()) }
    val searchText = remember { mutableStateOf("") }
    val noSelection = remember { mutableStateOf<Any?>(null) }
    // The 我的 page's auto-play setting is not stored yet: the next show always plays.
    val autoPlayNext = remember { mutableStateOf(true) }
    val notice = remember { mutableStateOf<Any?>(null) }
    // A next show picked at the end of the last episode opens in the feed.
    LaunchedEffect(session.value.cursor?.dramaId) {
        val next = session.value.cursor ?: return@LaunchedEffect
        if (next.dramaId != cursor?.dramaId) {
            cursor = next
            reload++
        }
    }
    // The next show: a related one, else the feed's first.
    val nextShow = {
        scope.launch(
            block = SyncFavoritesCoroutine(
                show.value?.related.orEmpty(), repository, session.value.cursor, otherShows, session, atRest,
                searchText, noSelection, autoPlayNext, notice, notice,
            )
        )
        Unit
    }
    val ended by rememberUpdatedState(
        EpisodeEndedHandler(
            player, gate, endTracker, session.value.cursor, {
                val next = ids.indexOf(selected) + 1
                if (next in 1 until ids.size) {
                    selected = ids[next]
                    pinned = true
                } else if (next == ids.size) {
                    // The show's last episode: the next show plays.
                    nextShow()
                }
            }, atRest, atRest, session, loading, rest.first, rest.second, rest.third, playErrorState, show, pendingEnded,
            sleepAt, timerModeState, atRest, atRest, retries, atRest, atRest, atRest, atRest, atRest, atRest, attemptState, history,
        )
    )
    LaunchedEffect(timerMode) { if (timerMode == "off") sleepAt.longValue = 0L }
    DisposableEffect(player.player) {
        val exo = player.player
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) session.value.cursor?.let { ended(it.episodeId) }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) { playing = playWhenReady }
        }
        exo.addListener(listener)
        onDispose { exo.removeListener(listener) }
    }
    // The sleep timer's minutes: playback pauses when they run out.
    LaunchedEffect(timerMode, timerMinutes) {
        if (timerMode == "minutes" && timerMinutes > 0) {
            delay(timerMinutes * 60_000L)
            player.player.pause()
            timerMode = "off"
        }
    }
    LaunchedEffect(player) {
        while (true) {
            position = player.player.currentPosition
            onPosition(position)
            duration = player.player.duration.coerceAtLeast(0L)
            delay(250)
        }
    }

    // The lucky prompt, checked on each episode: when it is due it pauses playback and shows its offer.
    val lucky = rememberLuckyPrompt(repository, selected?.let { id -> cursor?.let { PlaybackCursor(it.dramaId, id) } }, true, { PromptSnapshot(playing, position, speed) }) { player.player.pause() }

    // The mini window (picture-in-picture): entered from the bar, or on leaving while playing when
    // the settings sheet's window switch is on; its toggle broadcast plays or pauses. Without the
    // permission the dialog points at the settings.
    val activity = context as? MainActivity
    val pipDialogState = remember { mutableStateOf(false) }
    var pipDialog by pipDialogState
    val miniWindow = remember(context) { mutableStateOf(context.getSharedPreferences("player", 0).getBoolean("mini_enabled", false)) }
    val enterPip = rememberMiniPlayerEntry(activity, player.player, playing && miniWindow.value) {
        if (player.player.playWhenReady) player.player.pause() else player.player.play()
    }
    if (pipDialog) MiniPlayerPermissionDialog(remember(pipDialogState) { DialogHideAction(pipDialogState) })
    if (activity?.isInPictureInPicture() == true) {
        MiniPlayerSurface(player.player)
        return
    }

    // Full screen turns the activity to landscape and hides the bars; back in portrait they return.
    val fullscreenState = remember { mutableStateOf(false) }
    val fullscreen by fullscreenState
    var showSend by remember { mutableStateOf(false) }
    var sent by remember { mutableStateOf<DanmakuItem?>(null) }
    PlayerFullscreenSystemBars(fullscreen, context as? Activity)
    val landscape = fullscreen || LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        VerticalPager(pager, Modifier.fillMaxSize()) { page ->
            Box(Modifier.fillMaxSize().appClickable {
                if (player.player.playWhenReady) player.player.pause() else player.player.play()
            }) {
                if (page == pager.currentPage) {
                    AndroidView(
                        factory = PlayerViewFactory,
                        modifier = Modifier.fillMaxSize(),
                        onRelease = PlayerViewReleaser,
                        update = { it.player = player.player },
                    )
                }
            }
        }
        DanmakuLayer(repository, cursor?.dramaId, episodes.getOrNull(pager.currentPage)?.id, { player.player.currentPosition }, playing, speed, sent)
        val failure = loadError ?: playError
        if (failure != null) {
            PlayerErrorOverlayKt.showOverlay(
                failure, if (landscape) ScreenLayout.Landscape else ScreenLayout.Portrait, ContentTone.Drama,
                { if (loadError != null) reload++ else attempt++ }, Modifier, null, null, 0f, 0f, 0, currentComposer, 0, 0,
            )
        }
        val episode = episodes.getOrNull(pager.currentPage)
        Column(Modifier.align(Alignment.CenterStart).padding(12.dp)) {
            notice.value?.let { Text(it.toString(), color = Color.White, fontSize = 13.sp) }
            lucky.prompt?.let { WatchBarButton("VIP +${it.vipSeconds / 60} 分钟 ✕") { lucky.prompt = null } }
            WatchBarButton("评论") { showComments = true }
            WatchBarButton(Strings.text("play_3d72cd099dde")) { if (!enterPip()) pipDialog = true }
        }
        DramaWatchChrome(
            player, repository, cursor?.dramaId, title, if (episode != null) "$title · ${episode.number}" else title,
            episode?.number ?: 0, landscape, playing, position, duration, speed, onBack,
            onSpeed = {
                speed = it
                player.player.setPlaybackSpeed(it)
            },
            onOpenSpeed = { showSpeed = true },
            onOpenTimer = { showTimer = true },
            onNext = if (pager.currentPage + 1 < episodes.size) ({ scope.launch { pager.animateScrollToPage(pager.currentPage + 1) } }) else null,
            onFullscreen = remember(fullscreenState) { UpdateStateCallback(fullscreenState) },
            onScrub = { scrubbing = it },
            episodeId = episode?.id.orEmpty(),
            detail = show,
            loading = loading,
            onEpisode = {
                selected = it
                pinned = true
            },
            onNextShow = nextShow,
            onDanmaku = { showSend = true },
            miniWindow = miniWindow,
            onComments = { showComments = true },
            searchText = searchText,
        )
    }
    if (showSpeed) {
        PortraitSpeedSheet.SpeedSheet(speed, { value: Any? ->
            speed = value as Float
            player.player.setPlaybackSpeed(speed)
            showSpeed = false
        }, { showSpeed = false }, currentComposer, 0)
    }
    val opened = cursor
    val route = LocalSubScreenRoute.current
    if (showComments && opened != null) {
        // A guest's reply, send or like opens the sign-in over the watch screen; signed in, the comments show again.
        CommentsSheet(repository, opened.dramaId, episodes.getOrNull(pager.currentPage)?.id.orEmpty(), { route.value = route.value + "login" }) { showComments = false }
    }
    if (showSend && opened != null) {
        DanmakuSendSheet(repository, opened.dramaId, episodes.getOrNull(pager.currentPage)?.id.orEmpty(), position, { showSend = false }, {},
            { sent = it.item; showSend = false }, { player.player.currentPosition }, landscape)
    }
    if (showTimer) {
        SleepTimerSheetKt.SleepTimerSheet(timerMode, timerMinutes, { mode: Any?, minutes: Any? ->
            timerMode = mode as String
            sleepAt.longValue = when (mode) {
                "episode" -> SystemClock.elapsedRealtime()
                "minutes" -> SystemClock.elapsedRealtime() + (minutes as Int) * 60_000L
                else -> 0L
            }
            timerMinutes = minutes as Int
            showTimer = false
        }, { showTimer = false }, currentComposer, 0)
    }
}

/** A word or glyph of the watch bar that reacts to a tap. */
@Composable
private fun WatchBarButton(label: String, onClick: () -> Unit) {
    Text(label, Modifier.appClickable(onClick = onClick).padding(6.dp), color = Color.White, fontSize = 15.sp)
}
