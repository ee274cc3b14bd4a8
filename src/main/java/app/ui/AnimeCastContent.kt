/*
 * Casts an anime episode to a TV found on the network. Discovery fills the device list. Tapping a
 * device loads the episode's castable variants, connects with the initial one from position 0 and
 * marks the page connected. A once-a-second poll then copies the TV's status into the position,
 * the play state and the end-of-episode tracker. When the tracker reports a stop and
 * CastSessionCheck agrees, castNext saves the finished episode's position through castNextEpisode
 * and starts the following episode. Device taps are refused while busy is set, and both the
 * connect and the next-episode load set it.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import com.eldetor.app.cast.AnimeCastSession
import com.eldetor.app.cast.CastTrack
import com.eldetor.app.network.AnimeClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import upnp.CastDeviceManager
import upnp.CastMediaInfo
import upnp.CastStatus
import upnp.PlaybackStateTracker
import upnp.RendererDevice
import upnp.RendererService
import upnp.VariantChoices

// The anime player's cast page, written from its pieces (CastSetupAction, ReadyCallback,
// DiscoveryStartAction, PartialResultHandler, PlaybackToggleCoroutine, SeekCountCoroutine,
// PositionChangeHandler, CastSessionCheck, CastNextEpisodeAdapter, ListItemHandler).

/** The stream variant a TV was last given. */
class CastSession(val media: CastMediaInfo)

/** A switch row of the page: its label and the value it is set to. */
class ListItem(val label: String, val value: Boolean)

/** The advance runs when it was started now, there is a next episode and auto-next is on. */
fun resolveSessionFlag(autoNext: Boolean, previousKey: String?, started: Boolean, hasNext: Boolean): Boolean =
    started && hasNext && autoNext

/** The source the player holds for the episode, if it is the one playing. */
fun DramaPlayer.getEpisodeInfo(episodeId: String, requestId: String): PreparedSource? =
    playerSources[player]?.takeIf { it.episodeId == episodeId && requestId.isNotEmpty() }

/**
 * Reads the pending flag through the State interface, so callers cannot write it.
 */
fun State<Boolean>.hasPendingAction(): Boolean = value

/**
 * Casts [nextEpisode] to the selected TV: the renderer's position of [episode] is saved, the next
 * episode's castable variants are fetched and the one matching [castTrack] (else the first) plays.
 * [stateA] is the pending flag while it loads, [stateB] the page's ready flag.
 */
suspend fun castNextEpisode(
    episode: AnimeEpisode,
    scope: SnapshotStateMap<String, Long>,
    nextEpisode: AnimeEpisode,
    flag: Boolean,
    title: AnimeTitle,
    repository: AnimeClient,
    onProgress: (String, Long?) -> Unit,
    onSeek: (Long) -> Unit,
    player: DramaPlayer,
    stateA: MutableState<Boolean>,
    stateB: MutableState<Boolean>,
    progressState: MutableLongState,
    castSession: AnimeCastSession,
    castTrack: CastTrack,
): VariantChoices? {
    // The TV's last position is stored under the episode being left. For example, 754,000 ms is
    // saved for that episode's id before the next one loads.
    scope[episode.id] = progressState.longValue
    onProgress(episode.id, scope[episode.id])
    // This pending flag stays set for the whole load and is cleared in the finally block,
    // including on a null return or a thrown error.
    stateA.value = true
    try {
        val label = title.card.title + " · " + labelFor(nextEpisode, flag)
        // The next episode's first line is asked for, or an empty id when it has no lines. A null
        // result means nothing castable, and the caller shows that.
        val choices = EpisodeDataCoroutine(player, nextEpisode, label, stateA, repository, nextEpisode.lines.firstOrNull()?.id.orEmpty())
            .runCoroutine() ?: return null
        // The variant matching the current track is preferred. Otherwise the list's initial
        // variant plays.
        val media = choices.nextChoice(castTrack) ?: choices.initial
        castSession.startCastSession(media.media)
        // The new stream starts at 0, so the position and the player seek are reset before the
        // ready flag is raised.
        progressState.longValue = 0L
        onSeek(0L)
        stateB.value = true
        // The returned choices put the variant actually started in the initial slot. The caller
        // marks that slot as the session's media.
        return VariantChoices(choices.choices, media)
    } finally {
        stateA.value = false
    }
}

/**
 * The cast page over the anime player: the TVs discovery finds, then the chosen TV plays the
 * episode's castable stream with pause, seek and next episode. Leaving it ends the session.
 */
@Composable
fun AnimeCastPanel(
    episode: AnimeEpisode,
    title: AnimeTitle,
    hasSeasons: Boolean,
    video: DramaPlayer,
    api: AnimeRepository,
    onSaveProgress: (String, Long) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered once per composition, so discovery, connection and polling all share one manager.
    val cast = remember { CastDeviceManager(context) }
    // Rebuilt only when a different repository is passed in.
    val client = remember(api) { AnimeClient(api) }
    // Detects the end of a stream from successive status polls. It is reset whenever a new stream
    // starts, so it does not compare against the previous episode.
    val tracker = remember { PlaybackStateTracker() }
    val devices = remember { mutableStateOf<List<RendererDevice>>(emptyList()) }
    val searching = remember { mutableStateOf(false) }
    val statusText = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val finished = remember { mutableStateOf(false) }
    val hasError = remember { mutableStateOf(false) }
    val connected = remember { mutableStateOf(false) }
    // The service of the TV the session casts to: its row alone shows in the accent colour.
    val castTo = remember { mutableStateOf<RendererService?>(null) }
    val ready = remember { mutableStateOf(false) }
    // Incremented on each connect. The toggle coroutine also receives it.
    val counter = remember { mutableIntStateOf(0) }
    val sessionFlag = remember { mutableStateOf(false) }
    val sessionState = remember { mutableStateOf<CastStatus?>(null) }
    val playing = remember { mutableStateOf(false) }
    val positionMs = remember { mutableStateOf(0L) }
    val progress = remember { mutableLongStateOf(0L) }
    val seekCount = remember { mutableIntStateOf(0) }
    val session = remember { mutableStateOf<CastSession?>(null) }
    val choices = remember { mutableStateOf<VariantChoices?>(null) }
    // The episode on the TV, which moves ahead of the player's episode as auto-next advances. The
    // labels and the next-episode lookup read it instead of the parameter.
    val castEpisode = remember { mutableStateOf(episode) }
    val autoNext = remember { mutableStateOf(true) }
    // Renderer positions keyed by episode id, filled by castNextEpisode before each advance.
    val positions = remember { mutableStateMapOf<String, Long>() }
    // Lets long-lived callbacks call the latest onClose without being rebuilt.
    val endSession = rememberUpdatedState(onClose)
    // The settings are rebuilt when the cast episode changes. The updated-state wrapper lets the
    // status loop read the current settings without restarting.
    val settings = rememberUpdatedState(remember(castEpisode.value.id) { PlaybackSettings(context, autoNext, castEpisode.value.id) })

    // The effect's result is disposed when the page leaves the composition. While active, the
    // callback writes the session it reports.
    DisposableEffect(cast) { ReadyCallback({ session.value = it }, cast) }
    // The discovery action is remembered once. It toggles searching, reports errors into
    // statusText, and lets PartialResultHandler fill devices as TVs answer.
    val discover = remember { DiscoveryStartAction(scope, searching, statusText) { cast.discoverDevices(PartialResultHandler(devices)) } }
    // Discovery starts once when the page opens. Later searches come only from the refresh label.
    LaunchedEffect(cast) { discover() }

    // Builds the click action for one variant row, sharing the page's connection state with
    // CastSetupAction.
    fun onCast(media: CastMediaInfo): () -> Unit = CastSetupAction(
        media, tracker, searching, busy, finished, { }, cast, { it, _ -> session.value = it }, statusText, hasError,
        endSession, connected, ready, counter, scope, sessionFlag, sessionState, playing,
    )

    fun castNext(current: AnimeEpisode) {
        // Nothing happens on the last episode, or before any stream has been cast.
        val next = findNextEpisode(title.episodes, current.id) ?: return
        val track = session.value?.media ?: return
        scope.launch {
            try {
                // The busy flag serves as the pending flag and ready as the ready flag, so device
                // taps are refused during the advance. A missing saved position is stored as 0.
                val loaded = CastNextEpisodeAdapter(current, positions, next, hasSeasons, title, client, { id, at -> onSaveProgress(id, at ?: 0L) },
                    { positionMs.value = it }, video, busy, ready, progress).runCastNextEpisode(cast, track) as VariantChoices?
                if (loaded == null) {
                    AnimeCastPage.setStatusText2(statusText, "cast_not_castable")
                } else {
                    // On success the tracker restarts and the variants and session point at the
                    // new stream. castEpisode then advances so that the labels and the next lookup
                    // follow.
                    tracker.reset()
                    choices.value = loaded
                    session.value = CastSession(loaded.initial)
                    castEpisode.value = next
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the page stops the coroutine instead of
                // showing a cast error.
                throw e
            } catch (e: Exception) {
                AnimeCastPage.setStatusText2(statusText, "cast_failed")
            }
        }
    }

    // The TV's status once a second; a playing episode that stopped near its end moves on.
    LaunchedEffect(connected.value) {
        // The effect restarts when the connected flag changes, and this loop ends once it turns
        // false.
        while (connected.value) {
            delay(1000)
            // A failed status request skips only this tick, and the next second tries again.
            val status = try { cast.fetchTvInfo() } catch (e: CancellationException) { throw e } catch (e: Exception) { continue }
            AnimeCastPage.setCastSessionState(sessionState, status)
            // A status without a position counts as 0 ms.
            PositionChangeHandler(positionMs)(status.positionMs ?: 0L)
            // Mirrors the position into the long state that castNextEpisode saves when advancing.
            progress.longValue = positionMs.value
            // Uses the monotonic elapsed-realtime clock, so a wall-clock change cannot confuse
            // stop detection.
            if (tracker.update(status, SystemClock.elapsedRealtime())) {
                val current = castEpisode.value
                val next = findNextEpisode(title.episodes, current.id)
                if (CastSessionCheck(settings.value, next, finished, hasError)()) castNext(current)
            }
        }
    }

    // Marks the active TV, the auto-next switch when it is on, and the variant being cast.
    val accent = Color(0xFFFF8A00)
    Column(Modifier.fillMaxSize().background(Color(0xFF111111)).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(Strings.text("cast_page_title"), color = Color.White, fontSize = 17.sp)
            // A tap while a search runs is ignored.
            ControlLabel(if (searching.value) "搜索中…" else "刷新", Color.White) { if (!searching.value) discover() }
            ControlLabel("返回", Color.White, onClose)
        }
        Text(title.card.title + " · " + labelFor(castEpisode.value, hasSeasons), color = Color(0xFFBBBBBB), fontSize = 13.sp)
        statusText.value?.let { Text(it, color = Color(0xFFFF5252), fontSize = 13.sp) }
        devices.value.forEach { device ->
            ControlLabel(device.name, if (connected.value && device.service == castTo.value) accent else Color.White) {
                // The flag is set before launching, so a second tap in the same frame is refused.
                // The finally block clears it.
                if (busy.value) return@ControlLabel
                busy.value = true
                AnimeCastPage.setStatusText2(statusText, null)
                scope.launch {
                    try {
                        val current = castEpisode.value
                        // A throwaway pending flag, because this path already guards itself with
                        // busy.
                        val pending = mutableStateOf(true)
                        val loaded = EpisodeDataCoroutine(video, current, title.card.title + " · " + labelFor(current, hasSeasons), pending, client,
                            current.lines.firstOrNull()?.id.orEmpty()).runCoroutine()
                        if (loaded == null) {
                            AnimeCastPage.setStatusText2(statusText, "cast_not_castable")
                        } else {
                            // Connecting loads and plays the stream; the page then shows the session.
                            cast.connectToDevice(device, loaded.initial.media, 0L)
                            choices.value = loaded
                            tracker.reset()
                            connected.value = true
                            castTo.value = device.service
                            sessionFlag.value = true
                            playing.value = true
                            AnimeCastPage.setCastReady(ready, true)
                            // Shows PLAYING at 0 until the first poll replaces it with the TV's
                            // real status.
                            AnimeCastPage.setCastSessionState(sessionState, CastStatus("PLAYING", 0L, null, true))
                            counter.intValue += 1
                            session.value = CastSession(loaded.initial)
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        AnimeCastPage.setStatusText2(statusText, "cast_failed")
                    } finally {
                        busy.value = false
                    }
                }
            }
        }
        if (connected.value) {
            val status = sessionState.value
            Text((status?.state ?: "") + " " + formatClock(positionMs.value), color = Color.White, fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The label key follows ready. The pause decision is captured at tap time, so a
                // status poll changing ready during the launch does not flip it.
                ControlLabel(Strings.text(if (ready.value) "copy_8d12fc0d4eb2" else "copy_c3396195e91c"), Color.White) {
                    val pause = ready.value
                    scope.launch {
                        runCatching { PlaybackToggleCoroutine(pause, tracker, cast, ready, sessionState, counter).invokeCoroutine() }
                            .onFailure { AnimeCastPage.setStatusText2(statusText, "cast_failed") }
                    }
                }
                // Clamped at the start: from 4,000 ms the target is 0, and from 25,000 ms it is
                // 15,000.
                ControlLabel("-10秒", Color.White) { seekCast(scope, cast, (positionMs.value - 10_000).coerceAtLeast(0), seekCount, positionMs, statusText) }
                ControlLabel("+30秒", Color.White) { seekCast(scope, cast, positionMs.value + 30_000, seekCount, positionMs, statusText) }
                // Shown only when the episode list has an episode after the one on the TV.
                if (findNextEpisode(title.episodes, castEpisode.value.id) != null) ControlLabel(Strings.text("anime_next_episode"), Color.White) { castNext(castEpisode.value) }
            }
            // The row item carries the opposite of the current setting and is handed to
            // ListItemHandler together with autoNext.
            val item = ListItem(Strings.text("anime_player_auto_next"), !autoNext.value)
            ControlLabel(item.label + "：" + if (autoNext.value) "开" else "关", if (autoNext.value) accent else Color.White) { ListItemHandler(autoNext)(item) }
            // A quality row appears only when more than one castable variant was loaded.
            choices.value?.choices?.filterIsInstance<CastMediaInfo>()?.takeIf { it.size > 1 }?.let { variants ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    variants.forEach { variant ->
                        ControlLabel(variant.displayLabel.ifEmpty { Strings.text("anime_default_quality") }, if (variant.media.url == session.value?.media?.media?.url) accent else Color.White, onCast(variant))
                    }
                }
            }
        }
    }
}

/**
 * The shown position moves to the target only after the seek succeeds. The next status poll then
 * replaces it with what the TV reports.
 */
private fun seekCast(
    scope: kotlinx.coroutines.CoroutineScope, cast: CastDeviceManager, target: Long,
    count: androidx.compose.runtime.MutableIntState, positionMs: MutableState<Long>, statusText: MutableState<String?>,
) {
    scope.launch {
        // The seek count state goes to SeekCountCoroutine with the target. A failure only sets the
        // cast-failed status text.
        runCatching { SeekCountCoroutine(cast, target, count).invokeCoroutine() }
            .onSuccess { positionMs.value = target }
            .onFailure { AnimeCastPage.setStatusText2(statusText, "cast_failed") }
    }
}
