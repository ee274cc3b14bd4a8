package app.ui

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import app.attest.SecureSessionClient
import app.media.ContentRepository
import app.media.Episode
import app.media.PlaybackRepository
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
fun WatchingPanel(repository: ContentRepository, session: SecureSessionClient, start: PlaybackCursor?, onBack: (() -> Unit)? = null) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var cursor by remember(start) { mutableStateOf(start) }
    var episodes by remember { mutableStateOf(emptyList<Episode>()) }
    var title by remember { mutableStateOf("") }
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
        try {
            val opened = cursor ?: repository.fetchHomeBoot("", "", emptySet()).first().let { show ->
                PlaybackCursor(show.id, show.playEpisode.ifBlank { repository.fetchEpisodeRange(show.id, 1).items.first().let { (it as Episode).id } })
            }
            val first = repository.fetchEpisodeRange(opened.dramaId, 1)
            val all = first.items.map { it as Episode }.toMutableList()
            for ((from, _) in first.ranges.map { it as Pair<*, *> }.drop(1)) {
                all += repository.fetchEpisodeRange(opened.dramaId, from as Int).items.map { it as Episode }
            }
            title = repository.loadDetail(opened.dramaId).show.title
            episodes = all
            cursor = opened
            loadError = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadError = ErrorHandler2.mapThrowable(e, online, false, false)
        }
    }

    val pager = rememberPagerState(pageCount = { episodes.size })
    var playError by remember { mutableStateOf<TrackInfo?>(null) }
    var attempt by remember { mutableIntStateOf(0) }
    var speed by remember { mutableFloatStateOf(1f) }
    var showSpeed by remember { mutableStateOf(false) }
    var showTimer by remember { mutableStateOf(false) }
    var timerMode by remember { mutableStateOf("off") }
    var timerMinutes by remember { mutableIntStateOf(0) }
    var position by remember { mutableLongStateOf(0L) }
    var duration by remember { mutableLongStateOf(0L) }
    var playing by remember { mutableStateOf(false) }

    // The opening cursor's episode is the first page shown.
    LaunchedEffect(episodes) {
        val index = episodes.indexOfFirst { it.id == cursor?.episodeId }
        if (index > 0) pager.scrollToPage(index)
    }
    // The settled page is the visible episode: the player follows it.
    LaunchedEffect(episodes, attempt) {
        snapshotFlow { if (pager.isScrollInProgress) null else pager.currentPage }.collect { page ->
            val episode = episodes.getOrNull(page ?: return@collect) ?: return@collect
            val opened = cursor ?: return@collect
            if (player.isCurrentEpisode(episode.id) && playError == null && player.isLoaded(episode.id)) return@collect
            visible.setVisibleEpisode(episode.id)
            val startMs = if (episode.id == opened.episodeId) opened.startPositionMs else 0L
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
    // An episode that ends moves the feed to the next one; the sleep timer may stop it there.
    DisposableEffect(player.player) {
        val exo = player.player
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState != Player.STATE_ENDED) return
                val next = pager.currentPage + 1
                when {
                    timerMode == "episode" || (timerMode == "show" && next >= episodes.size) -> timerMode = "off"
                    next < episodes.size -> scope.launch { pager.animateScrollToPage(next) }
                }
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
            duration = player.player.duration.coerceAtLeast(0L)
            delay(250)
        }
    }

    // Full screen turns the activity to landscape and hides the bars; back in portrait they return.
    var fullscreen by remember { mutableStateOf(false) }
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
        val failure = loadError ?: playError
        if (failure != null) {
            PlayerErrorOverlayKt.showOverlay(
                failure, if (landscape) ScreenLayout.Landscape else ScreenLayout.Portrait, ContentTone.Drama,
                { if (loadError != null) reload++ else attempt++ }, Modifier, null, null, 0f, 0f, 0, currentComposer, 0, 0,
            )
        }
        val episode = episodes.getOrNull(pager.currentPage)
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
            onFullscreen = { fullscreen = it },
        )
    }
    if (showSpeed) {
        PortraitSpeedSheet.SpeedSheet(speed, { value: Any? ->
            speed = value as Float
            player.player.setPlaybackSpeed(speed)
            showSpeed = false
        }, { showSpeed = false }, currentComposer, 0)
    }
    if (showTimer) {
        SleepTimerSheetKt.SleepTimerSheet(timerMode, timerMinutes, { mode: Any?, minutes: Any? ->
            timerMode = mode as String
            timerMinutes = minutes as Int
            showTimer = false
        }, { showTimer = false }, currentComposer, 0)
    }
}
