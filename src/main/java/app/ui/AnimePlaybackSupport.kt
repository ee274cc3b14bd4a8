package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.account.Strings
import app.codec.PreferredQuality
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.ErrorInfo
import app.media.Show
import app.media.WatchHeartbeat
import app.media.WatchQuota
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import org.json.JSONObject

// The anime player screen's own state types and the helpers AnimePlaybackScreen calls, written
// from its calls.

/** The favourite toggle's state on the player: marked or not, and whether the last change failed. */
data class FavoriteState(val favorite: Boolean, val failed: Boolean)

/** The episode panel's open group of episodes (groups of the title's episodeGroupSize). */
class SeriesPanelState {
    var group by mutableIntStateOf(0)
}

/** A long-press speed boost in progress ([active]), or why the screen reloads the episode ([reason]). */
data class GestureState(val active: Boolean = false, val reason: String? = null) {
    companion object {
        /** The reload after the viewer's rights were checked again (EntitlementRefreshAction). */
        val EntitlementRefresh = GestureState(reason = "EntitlementRefresh")
    }
}

/** Bumped each time the viewer's rights are checked again; the screen then reads its watch quota anew. */
internal val rightsVersion = mutableIntStateOf(0)

/** The viewer's rights (VIP qualities, the watch quota) are to be read again from the server. */
fun AnimeRepository.markSynced() {
    rightsVersion.intValue += 1
}

/** How the video fills the player: fit, fill (crop) or stretch. */
enum class AspectMode(val resizeMode: Int, val label: String) {
    Fit(0, "适应"), Fill(4, "填充"), Stretch(3, "拉伸");

    companion object {
        fun fromName(name: String?): AspectMode = entries.firstOrNull { it.name == name } ?: Fit
    }
}

/** Where loading an episode stands. */
enum class LoadPhase { Initial, Loading, Ready, Failed, Blocked }

/** The outro window the player skips; both 0 when there is none. */
data class SkipWindow(val endingStartMs: Long = 0L, val endingEndMs: Long = 0L)

/** The player's "player" preferences the screen reads: play the next episode at the end. */
data class PlayerSettings(val autoNext: Boolean) {
    companion object {
        fun load(context: Context): PlayerSettings =
            PlayerSettings(context.getSharedPreferences("player", Context.MODE_PRIVATE).getBoolean("auto_next", true))
    }
}

/** The status and navigation bars' look a page asks for: light icons, and the bar colour. */
class BarAppearance(val lightIcons: Boolean, val color: Color = Color.Black, val onChange: (BarAppearance) -> Unit)

val LocalBarAppearance = compositionLocalOf { BarAppearance(true, onChange = {}) }

@Composable
fun ProvideBarAppearance(appearance: BarAppearance, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalBarAppearance provides appearance, content = content)
}

/** Closes the playback a screen hosts (a host that shows the player in a sheet provides it). */
val LocalExitPlayback = compositionLocalOf<(() -> Unit)?> { null }

/** The window's size in dp. */
object LocalWindowSize {
    val current: IntSize
        @Composable get() = LocalConfiguration.current.let { IntSize(it.screenWidthDp, it.screenHeightDp) }
}

/**
 * The anime player's settings: the skip switch (kept in the "player" preferences), the skip rules and
 * the sleep timer of one series; and auto-next as the cast page runs it: each ended [key] (the
 * episode playing) starts the next once, while [autoNext] is on.
 */
class PlaybackSettings(context: Context, private val autoNext: State<Boolean>, private val key: String) : DurationRangeSource {
    private val prefs = context.getSharedPreferences("player", Context.MODE_PRIVATE)
    var sleepAtMs by mutableStateOf(0L)
    private var startedKey: String? = null
    private var skip by mutableStateOf(prefs.getBoolean("anime_skip_enabled", false))
    private var timer by mutableStateOf("off")
    private var minutes by mutableIntStateOf(0)

    fun skipEnabled(): Boolean = skip

    fun updateSkipEnabled(enabled: Boolean) {
        skip = enabled
        prefs.edit().putBoolean("anime_skip_enabled", enabled).apply()
    }

    private var custom by mutableStateOf(prefs.getString("anime_skip_ranges_$key", null)?.split(",")?.let {
        AnimeSkipRanges(it[0].toLong(), it[1].toLong(), it[2].toLong(), it[3].toLong(), false)
    })

    /** The series' own ranges (set in its skip editor) where they fit the duration, else the default intro and outro. */
    override fun rangesFor(durationMs: Long): AnimeSkipRanges =
        custom?.takeIf { it.isValidFor(durationMs) } ?: AnimeSkipRanges.companion.defaultFor(durationMs)

    fun customRanges(): AnimeSkipRanges? = custom

    /**
     * The editor's ranges, checked against the episode of [durationMs] before they came here; kept for the
     * series and used on each episode they fit. Default ones drop the series' own.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setSkipRanges(ranges: AnimeSkipRanges, durationMs: Long) {
        custom = ranges.takeUnless { it.useDefaults }
        prefs.edit().putString("anime_skip_ranges_$key", custom?.run { "$introStartMs,$introEndMs,$outroStartMs,$outroEndMs" }).apply()
    }

    fun skipRules(): ProfileSync = ProfileSync(this)

    fun skipWindow(durationMs: Long): SkipWindow = rangesFor(durationMs).let { SkipWindow(it.outroStartMs, it.outroEndMs) }

    fun isSleepTimerDue(nowElapsedMs: Long): Boolean = sleepAtMs in 1..nowElapsedMs

    fun timerMode(): String = timer

    fun timerMinutes(): Int = minutes

    /** The sleep timer's choice: pause after [minutes] ("minutes"), at the episode's end ("episode"), or none ("off"). */
    fun updateMode(mode: String, minutes: Int) {
        timer = mode
        this.minutes = minutes
        sleepAtMs = if (mode == "minutes" && minutes > 0) android.os.SystemClock.elapsedRealtime() + minutes * 60_000L else 0L
    }

    fun currentKey(): String? = startedKey

    fun tryStart(isCompleted: Boolean): Boolean {
        if (isCompleted || startedKey == key) return false
        startedKey = key
        return true
    }

    fun config(): Boolean = autoNext.value
}

@Composable
fun rememberPlaybackSettings(seriesId: String, onSleepTimer: () -> Unit): PlaybackSettings {
    val context = LocalContext.current
    val settings = remember(context, seriesId) {
        PlaybackSettings(context, mutableStateOf(PlayerSettings.load(context).autoNext), seriesId)
    }
    val latest = rememberUpdatedState(onSleepTimer)
    LaunchedEffect(settings, settings.sleepAtMs) {
        val at = settings.sleepAtMs
        if (at <= 0L) return@LaunchedEffect
        delay((at - android.os.SystemClock.elapsedRealtime()).coerceAtLeast(0L))
        settings.updateMode("off", 0)
        latest.value()
    }
    return settings
}

fun hasSeasons(episodes: List<AnimeEpisode>): Boolean =
    episodes.zipWithNext().any { (a, b) -> b.number <= a.number }

/** With seasons the numbers repeat, so the episode's own title names it. */
fun labelFor(episode: AnimeEpisode, hasSeasons: Boolean): String =
    if (hasSeasons || episode.number <= 0) episode.title else "${episode.number} ${episode.title}".trim()

/** The first playable episode after [id]. */
fun findNextEpisode(episodes: List<AnimeEpisode>, id: String): AnimeEpisode? =
    episodes.drop(episodes.indexOfFirst { it.id == id } + 1).firstOrNull { it.lines.isNotEmpty() }.takeIf { episodes.any { it.id == id } }

/** The next episode keeps the current line only when it has that line. */
fun nextEpisodeLine(currentLine: String?, next: AnimeEpisode): String? =
    next.lines.firstOrNull { it.id == currentLine }?.id

/** The line after [current] in the episode's order, or null after the last. */
fun lineAfter(episode: AnimeEpisode, current: String?): String? {
    val index = episode.lines.indexOfFirst { it.id == current }.coerceAtLeast(0)
    return episode.lines.getOrNull(index + 1)?.id
}

/**
 * The line fallback: a failed [episode] moves to the line after its current one in [lines] (nothing
 * after the last). It goes on from the position [player] reached ([resumeMs]), is wanted to play,
 * shows the controls, and [reloadToken] makes the new line resolve afresh.
 */
fun switchToNextLine(
    lines: SnapshotStateMap<String, String>, episode: AnimeEpisode, player: DramaPlayer, playing: MutableState<Boolean>,
    resumeMs: MutableLongState, controlsVisible: MutableState<Boolean>, reloadToken: MutableIntState,
) {
    val next = lineAfter(episode, lines[episode.id] ?: episode.lines.firstOrNull()?.id) ?: return
    if (player.isCurrentEpisode(episode.id) && player.player.currentPosition > 0L) resumeMs.longValue = player.player.currentPosition
    lines[episode.id] = next
    playing.value = true
    controlsVisible.value = true
    reloadToken.intValue += 1
}

/** Moves playback from the current episode to the target one and carries the chosen line over. */
fun switchEpisode(
    current: AnimeEpisode,
    lineSelections: SnapshotStateMap<String, String>,
    onEpisodeChanged: (String) -> Unit,
    controller: DramaPlayer,
    holdState: MutableState<Boolean>,
    savedSpeed: MutableFloatState,
    boostState: MutableState<GestureState>,
    seekPreview: MutableState<Any?>,
    autoSwitchedEpisodeId: MutableState<String?>,
    onSaveProgress: (String, Long) -> Unit,
    pendingFlag: MutableState<Boolean>,
    pendingMs: MutableState<Long?>,
    repository: AnimeRepository,
    title: AnimeTitle,
    show: Show,
    positionState: MutableLongState,
    target: AnimeEpisode,
    autoSwitched: Boolean = false,
) {
    // Speed and seek gesture are reset on every call, even when the switch below is skipped.
    releaseBoost(controller, holdState, savedSpeed, boostState)
    seekPreview.value = null
    // Switching to the same episode, or to one without lines, does nothing more.
    if (target.id != current.id && !target.lines.isEmpty()) {
        var previousLineId: String? = null
        // Set to the target only for an automatic switch. A manual switch clears it.
        autoSwitchedEpisodeId.value = if (autoSwitched) target.id else null
        // Progress of the episode being left is saved before the episode changes.
        saveProgress(
            controller, current, onSaveProgress, pendingFlag, pendingMs, repository, show, title, positionState,
        )
        // The line to carry over is the one chosen for the current episode. Without a choice, it
        // falls back to the current episode's first line. If that episode has no lines, it is
        // null.
        val selectedLineId = lineSelections[current.id]
        if (selectedLineId == null) {
            val firstLine = current.lines.firstOrNull()
            if (firstLine != null) {
                previousLineId = firstLine.id
            }
        } else {
            previousLineId = selectedLineId
        }
        val lineId = nextEpisodeLine(previousLineId, target)
        if (lineId != null) {
            // A line already chosen for the target episode is kept and not overwritten.
            lineSelections.putIfAbsent(target.id, lineId)
        }
        // Called last, after progress and line selection are in place.
        onEpisodeChanged(target.id)
    }
}

fun quotaKeyOf(episodeId: String, lineId: String?): String = episodeId + ":" + lineId.orEmpty()

fun historyItemOf(title: AnimeTitle): Show =
    Show(title.card.id, title.card.title, title.summary, title.card.cover, title.card.episodeCount, title.card.finished, JSONObject(), "")

fun showToast(text: MutableState<String>, duration: MutableLongState, prominent: MutableState<Boolean>, seq: MutableIntState, message: String, durationMs: Long) {
    text.value = message
    duration.longValue = durationMs
    prominent.value = false
    seq.intValue += 1
}

/** A chosen aspect mode: the player shows it, it is kept under "anime_video_aspect_mode", and a toast names it. */
fun changeVideoAspectMode(
    prefs: SharedPreferences, mode: MutableState<AspectMode>, toastText: MutableState<String>, toastDuration: MutableLongState,
    toastProminent: MutableState<Boolean>, toastSeq: MutableIntState, value: AspectMode,
) {
    mode.value = value
    prefs.edit().putString("anime_video_aspect_mode", value.name).apply()
    showToast(toastText, toastDuration, toastProminent, toastSeq, Strings.text("anime_aspect_hint", value.label), 2000L)
}

/** A line's chip label (LazyListItemContent): its name. */
fun lineLabel(name: String): String = name

/** Ends a speed boost: back to the speed before it. */
fun releaseBoost(video: DramaPlayer, boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState, gesture: MutableState<GestureState>) {
    if (boostActive.value || gesture.value.active) {
        video.player.setPlaybackSpeed(boostSpeed.floatValue)
    }
    boostActive.value = false
    gesture.value = GestureState()
}

/** Starts a speed boost at double speed, keeping the speed to return to. */
fun startBoost(video: DramaPlayer, boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState, gesture: MutableState<GestureState>) {
    if (boostActive.value || !video.player.isPlaying) return
    boostSpeed.floatValue = video.player.playbackParameters.speed
    gesture.value = GestureState(true)
    SpeedBoostLambda(video, boostActive, boostActive)()
}

/** A chosen speed ends a boost (its state and gesture) and becomes the speed kept and played. */
fun applyPlayerSpeed(player: ExoPlayer, boostActive: MutableState<Boolean>, gesture: MutableState<GestureState>, speed: MutableFloatState, value: Float) {
    boostActive.value = false
    gesture.value = GestureState()
    speed.floatValue = value
    player.setPlaybackSpeed(value)
}

@JvmName("applyPlayerSpeedTo")
fun ExoPlayer.applyPlayerSpeed(boostActive: MutableState<Boolean>, gesture: MutableState<GestureState>, speed: MutableFloatState, value: Float) =
    applyPlayerSpeed(this, boostActive, gesture, speed, value)

// True only when the activity supports the mode and may enter it right now;
// otherwise the permission state is raised or a toast is shown.
fun checkCanPlay(activity: MainActivity?, context: Context, state: MutableState<Boolean>): Boolean {
  if (activity?.supportsPip() == true) {
    if (activity.canEnterPip()) return true
    storeActive(state, true)
    return false
  }
  Toast.makeText(context, Strings.text(""), Toast.LENGTH_SHORT).show()
  return false
}

fun MainActivity?.canPlay(context: Context, state: MutableState<Boolean>): Boolean = checkCanPlay(this, context, state)

fun launchPlayback(flag: Boolean, onShown: () -> Unit, context: Context, activity: MainActivity?, state: MutableState<Boolean>) { launchPlaybackIfAllowed(flag, onShown, context, activity, state) }

/**
 * The small window (小窗): it opens ([onShown]) when the activity can take it (checkCanPlay raises the
 * prompt in [state], or toasts, when it can't) and the screen allows it now ([allowed]); else the prompt.
 */
fun launchPlaybackIfAllowed(allowed: Boolean, onShown: () -> Unit, context: Context, activity: MainActivity?, state: MutableState<Boolean>) {
    if (!checkCanPlay(activity, context, state)) return
    if (allowed) onShown() else storeActive(state, true)
}

/**
 * 投屏: the boost ends, the local player pauses (unless [casting] already) and the mode turns to Cast;
 * a paused player hands on to [onCastingChanged], which opens the cast page.
 */
fun startCasting(casting:Boolean, player:ExoPlayer, onCastingChanged:(Boolean)->Unit, dramaPlayer:DramaPlayer, boostActive:MutableState<Boolean>, boostSpeed:MutableFloatState, gesture:MutableState<GestureState>, playing:MutableState<Boolean>, paused:MutableState<Boolean>, mode:MutableState<PlaybackMode>) {
    releaseBoost(dramaPlayer, boostActive, boostSpeed, gesture)
    writeDismissed(playing, false)
    storeActive(paused, casting.not())
    writeEvent(mode, PlaybackMode.Cast)
    player.pause()
    if (readPaused(paused)) onCastingChanged(true)
}

fun updatePlayback(casting: Boolean, player: ExoPlayer, onCastingChanged: (Boolean) -> Unit, dramaPlayer: DramaPlayer, boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState, gesture: MutableState<GestureState>, playing: MutableState<Boolean>, paused: MutableState<Boolean>, mode: MutableState<PlaybackMode>) =
    startCasting(casting, player, onCastingChanged, dramaPlayer, boostActive, boostSpeed, gesture, playing, paused, mode)

@JvmName("updatePlaybackOf")
fun Boolean.updatePlayback(player: ExoPlayer, onCastingChanged: (Boolean) -> Unit, dramaPlayer: DramaPlayer, boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState, gesture: MutableState<GestureState>, playing: MutableState<Boolean>, paused: MutableState<Boolean>, mode: MutableState<PlaybackMode>) =
    startCasting(this, player, onCastingChanged, dramaPlayer, boostActive, boostSpeed, gesture, playing, paused, mode)

fun pauseForSleepTimer(
    paused: MutableState<Boolean>, mode: MutableState<PlaybackMode>, sleepTimerPaused: MutableState<Boolean>, video: DramaPlayer,
    boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState, gesture: MutableState<GestureState>,
    playRequested: MutableState<Boolean>, controlsVisible: MutableState<Boolean>,
) {
    releaseBoost(video, boostActive, boostSpeed, gesture)
    if (mode.value == PlaybackMode.Timer) mode.value = PlaybackMode.None
    paused.value = true
    sleepTimerPaused.value = true
    playRequested.value = false
    video.player.pause()
    controlsVisible.value = true
}

fun shouldKeepPlaying(foreground: Boolean, playRequested: Boolean, externallyControlled: Boolean, paused: Boolean, casting: Boolean): Boolean =
    foreground && playRequested && !externallyControlled && !paused && !casting

fun canApplyPendingSeek(hasPending: Boolean, casting: Boolean, paused: Boolean, loaded: Boolean, idle: Boolean, hasError: Boolean): Boolean =
    hasPending && !casting && loaded && !idle && !hasError

fun shouldRecover(keepPlaying: Boolean, stalled: Boolean, hasError: Boolean, loaded: Boolean): Boolean =
    keepPlaying && stalled && !hasError && loaded

/** The next episode is fetched in the last 30 s before the outro (or the end). */
fun shouldPreloadNext(durationMs: Long, positionMs: Long, started: Boolean, online: Boolean, foreground: Boolean, paused: Boolean, endingStartMs: Long, endingEndMs: Long): Boolean {
    if (!started || !online || !foreground || paused || durationMs <= 0L) return false
    val end = if (endingStartMs in 1 until endingEndMs) endingStartMs else durationMs
    return end - positionMs <= 30_000L
}

fun shouldSyncWatch(online: Boolean, foreground: Boolean, pausedOrExternal: Boolean, inPip: Boolean): Boolean =
    online && (foreground || inPip) && !pausedOrExternal

fun shouldReportContinuously(foreground: Boolean, paused: Boolean, casting: Boolean, external: Boolean, hasError: Boolean, hasRemoteSession: Boolean, hasRemoteError: Boolean): Boolean =
    foreground && !paused && !casting && !external && !hasError && !hasRemoteSession && !hasRemoteError

fun isReportedPlaying(playing: Boolean, foreground: Boolean, paused: Boolean, casting: Boolean, external: Boolean, hasError: Boolean, hasRemoteSession: Boolean, hasRemoteError: Boolean, loaded: Boolean): Boolean =
    playing && loaded && !paused && !casting && !external && !hasError && !hasRemoteSession && !hasRemoteError

/**
 * The position to save: the player's while it holds the episode, else the pending or resume one. An
 * ended player reports 0, so the episode opens again from its start (the first commit's getBoostDelay).
 */
fun currentProgressMs(video: DramaPlayer, episode: AnimeEpisode, paused: MutableState<Boolean>, pendingResume: MutableState<Long?>, resumePosition: MutableLongState): Long =
    if (video.isLoaded(episode.id)) (if (video.player.playbackState == Player.STATE_ENDED) 0L else video.player.currentPosition.coerceAtLeast(0L))
    else pendingResume.value ?: resumePosition.longValue

/** Writes where the viewer is into the local history; the last episode's end finishes the title. */
fun persistHistory(video: DramaPlayer, api: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, paused: MutableState<Boolean>, pendingResume: MutableState<Long?>, resumePosition: MutableLongState) {
    val ended = video.isLoaded(episode.id) && video.player.playbackState == Player.STATE_ENDED
    val last = episode.id == title.episodes.lastOrNull { it.lines.isNotEmpty() }?.id
    api.accountStore.checkpoint(show, episode.id, episode.number, currentProgressMs(video, episode, paused, pendingResume, resumePosition), ended && last, ended && last)
}

fun saveProgress(video: DramaPlayer, episode: AnimeEpisode, onSaveProgress: (String, Long) -> Unit, paused: MutableState<Boolean>, pendingResume: MutableState<Long?>, api: AnimeRepository, show: Show, title: AnimeTitle, resumePosition: MutableLongState) {
    val position = currentProgressMs(video, episode, paused, pendingResume, resumePosition)
    resumePosition.longValue = position
    if (video.isLoaded(episode.id)) video.savePosition(true)
    persistHistory(video, api, show, episode, title, paused, pendingResume, resumePosition)
    onSaveProgress(episode.id, position)
}

/** Back: an open panel closes first, then fullscreen ends, then the screen saves and closes. */
fun handleBack(
    immersive: Boolean, landscape: Boolean, onFullscreen: (Boolean) -> Unit, mode: MutableState<PlaybackMode>, activeDialog: MutableState<Any?>,
    episodePanel: MutableState<Boolean>, locked: MutableState<Boolean>, sidePanel: MutableState<Boolean>, volumePanel: MutableState<Boolean>,
    speedMenu: MutableState<Boolean>, playbackSpeed: MutableFloatState, episodeList: MutableState<Boolean>, controlsVisible: MutableState<Boolean>,
    video: DramaPlayer, onClose: () -> Unit, boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState, gesture: MutableState<GestureState>,
    episode: AnimeEpisode, onSaveProgress: (String, Long) -> Unit, paused: MutableState<Boolean>, pendingResume: MutableState<Long?>,
    api: AnimeRepository, show: Show, title: AnimeTitle, resumePosition: MutableLongState, playRequested: MutableState<Boolean>,
    portraitFullscreen: MutableState<Boolean>,
) {
    when {
        activeDialog.value != null -> {
            // The cast page is the dialog while the mode is Cast: both end together.
            activeDialog.value = null
            if (mode.value == PlaybackMode.Cast) mode.value = PlaybackMode.None
        }
        locked.value -> controlsVisible.value = true
        mode.value != PlaybackMode.None -> mode.value = PlaybackMode.None
        episodePanel.value || episodeList.value || sidePanel.value || volumePanel.value || speedMenu.value -> {
            episodePanel.value = false
            episodeList.value = false
            sidePanel.value = false
            volumePanel.value = false
            speedMenu.value = false
        }
        landscape || immersive -> onFullscreen(false)
        portraitFullscreen.value -> portraitFullscreen.value = false
        else -> {
            releaseBoost(video, boostActive, boostSpeed, gesture)
            saveProgress(video, episode, onSaveProgress, paused, pendingResume, api, show, title, resumePosition)
            playRequested.value = false
            onClose()
        }
    }
}

/**
 * Loads the episode on its line: the watch quota comes first (an exhausted key that wasn't
 * unlocked stops here), then the source is resolved and bound at the pending or saved position.
 */
suspend fun startEpisodePlayback(
    initialLine: String?, autoPlay: Boolean, api: AnimeRepository, episode: AnimeEpisode, video: DramaPlayer, nextEpisode: AnimeEpisode?,
    seriesId: String, quotaKey: String, quota: WatchQuota, reloadToken: MutableIntState, currentLine: MutableState<String?>,
    loadPhase: MutableState<LoadPhase>, paused: MutableState<Boolean>, pendingResume: MutableState<Long?>, resumePosition: MutableLongState,
    error: MutableState<ErrorInfo?>, skipNotice: MutableState<Boolean>, skipCount: MutableIntState, quotaUnlock: MutableIntState,
    unlockedKey: MutableState<String?>, online: State<Boolean>, loadFailure: MutableState<String?>, toastText: MutableState<String>,
    toastDuration: MutableLongState, toastProminent: MutableState<Boolean>, toastSeq: MutableIntState, quotaVersion: MutableIntState,
    controlsVisible: MutableState<Boolean>, gesture: MutableState<GestureState>, wantedQuality: MutableState<PreferredQuality?>,
) {
    currentLine.value = initialLine
    error.value = null
    loadFailure.value = null
    skipNotice.value = false
    if (quota.remaining(quotaKey) == 0 && unlockedKey.value != quotaKey) {
        loadPhase.value = LoadPhase.Blocked
        error.value = ErrorInfo("今日本集的观看次数已用完", false)
        return
    }
    loadPhase.value = LoadPhase.Loading
    video.setAutoPlayProvider { autoPlay || !paused.value }
    val start = pendingResume.value ?: resumePosition.longValue
    try {
        video.prepareEpisode(PlaybackCursor(seriesId, episode.id, start), true, true, reloadToken.intValue > 0)
        pendingResume.value = null
        // After an entitlement refresh the quality wanted is taken from the fresh answer only when it
        // is no longer VIP-only for this viewer; otherwise it is refused.
        if (gesture.value == GestureState.EntitlementRefresh) {
            gesture.value = GestureState()
            val wanted = wantedQuality.value
            wantedQuality.value = null
            val index = wanted?.let { video.findQualityIndex(it) }
            if (index != null && video.qualityForIndex(index)?.label == wanted.label) {
                video.preloadQuality(index)
            } else if (wanted != null) {
                showToast(toastText, toastDuration, toastProminent, toastSeq, "该清晰度需要VIP会员", 2000L)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val message = e.message ?: e.javaClass.simpleName
        loadFailure.value = message
        loadPhase.value = LoadPhase.Failed
        error.value = ErrorInfo(message, true)
        controlsVisible.value = true
    }
}

/**
 * Runs after each composition: passes the wish to play on to the player, notes the first frame
 * and player errors, moves a failed episode to its next line, and at the end of an episode
 * goes on to the next one.
 */
fun syncPlaybackUi(
    video: DramaPlayer, localPlaybackRequested: State<() -> Boolean>, foreground: MutableState<Boolean>, toastText: MutableState<String>,
    toastDuration: MutableLongState, toastProminent: MutableState<Boolean>, toastSeq: MutableIntState, api: AnimeRepository, episode: AnimeEpisode,
    lines: SnapshotStateMap<String, String>, quotaKey: String, quota: WatchQuota, paused: MutableState<Boolean>, mode: MutableState<PlaybackMode>,
    online: State<Boolean>, skipCount: MutableIntState, skipNotice: MutableState<Boolean>, loadPhase: MutableState<LoadPhase>,
    pendingResume: MutableState<Long?>, resumePosition: MutableLongState, error: MutableState<ErrorInfo?>, reloadToken: MutableIntState,
    quotaUnlock: MutableIntState, unlockedKey: MutableState<String?>, quotaVersion: MutableIntState, controlsVisible: MutableState<Boolean>,
    policies: PlaybackSettings, nextEpisode: AnimeEpisode?, boostActive: MutableState<Boolean>, boostSpeed: MutableFloatState,
    gesture: MutableState<GestureState>, onCurrentEpisode: (String) -> Unit, autoNextNotice: MutableState<String?>,
    onSaveProgress: (String, Long) -> Unit, show: Show, title: AnimeTitle, playRequested: MutableState<Boolean>,
) {
    video.setPlaybackAllowed(foreground.value && localPlaybackRequested.value())
    val player = video.player
    if (loadPhase.value == LoadPhase.Loading && video.hasStarted(episode.id)) loadPhase.value = LoadPhase.Ready
    val playerError = player.playerError
    if (playerError != null && error.value == null && video.isCurrentEpisode(episode.id)) {
        error.value = ErrorInfo(playerError.message ?: "", true)
        loadPhase.value = LoadPhase.Failed
    }
    val failed = error.value
    if (failed != null && failed.retryable && lineAfter(episode, lines[episode.id] ?: episode.lines.firstOrNull()?.id) != null) {
        SwitchNextLineAction(lines, episode, video, playRequested, resumePosition, controlsVisible, reloadToken)()
        // The failure is the old line's: cleared here, so the next composition does not move on again.
        error.value = null
        val next = lines[episode.id]
        showToast(toastText, toastDuration, toastProminent, toastSeq, Strings.text("player_err_switched_line", episode.lines.firstOrNull { it.id == next }?.name ?: next), 2000L)
    }
    val ended = video.isLoaded(episode.id) && player.playbackState == Player.STATE_ENDED
    if (ended && policies.timerMode() == "episode") {
        // The sleep timer set for this episode's end: it stops here instead of going on.
        policies.updateMode("off", 0)
        paused.value = true
        playRequested.value = false
    }
    if (ended && !paused.value && nextEpisode != null &&
        PlayerSettings.load(video.appContext).autoNext && autoNextNotice.value != nextEpisode.id
    ) {
        releaseBoost(video, boostActive, boostSpeed, gesture)
        saveProgress(video, episode, onSaveProgress, paused, pendingResume, api, show, title, resumePosition)
        autoNextNotice.value = nextEpisode.id
        onCurrentEpisode(nextEpisode.id)
    }
}

/** After picture-in-picture: a failed or dropped episode loads again, and playback is wanted again. */
fun restorePlayback(
    exitPlayback: (() -> Unit)?, video: DramaPlayer, error: MutableState<ErrorInfo?>, quota: WatchQuota, quotaKey: String, api: AnimeRepository,
    episode: AnimeEpisode, lines: SnapshotStateMap<String, String>, quotaUnlock: MutableIntState, reloadToken: MutableIntState,
    quotaVersion: MutableIntState, toastText: MutableState<String>, toastDuration: MutableLongState, toastProminent: MutableState<Boolean>,
    toastSeq: MutableIntState, unlockedKey: MutableState<String?>, loadPhase: MutableState<LoadPhase>, paused: MutableState<Boolean>,
    pendingResume: MutableState<Long?>, resumePosition: MutableLongState, skipNotice: MutableState<Boolean>, skipCount: MutableIntState,
    playRequested: MutableState<Boolean>,
) {
    if (!playRequested.value) {
        exitPlayback?.invoke()
        return
    }
    if (error.value != null || !video.isLoaded(episode.id)) {
        quotaVersion.intValue += 1
        reloadToken.intValue += 1
    }
}

/**
 * Lets the activity take the player into picture-in-picture: it auto-enters while [autoEnter]
 * holds, and [onRestore] runs when the window comes back from it.
 */
@Composable
fun rememberEnterPip(activity: MainActivity?, player: ExoPlayer, autoEnter: Boolean, onRestore: () -> Unit): () -> Unit {
    val owner = remember { Any() }
    val latestRestore = rememberUpdatedState(onRestore)
    DisposableEffect(activity, player) {
        activity?.setPipToggleOwner(owner) { if (player.isPlaying) player.pause() else player.play() }
        CallbackDisposable(activity, owner)
    }
    activity?.updatePipIfOwner(owner, autoEnter, 16f / 9f, player.isPlaying)
    val inPip = activity?.hasEnteredPip() == true
    val wasInPip = remember { mutableStateOf(false) }
    LaunchedEffect(inPip) {
        if (wasInPip.value && !inPip) latestRestore.value()
        wasInPip.value = inPip
    }
    return remember(activity) { { activity?.enterPipMode(owner); Unit } }
}

/** Holds the activity in landscape while [lock] and not [release]d; the old orientation comes back after. */
@Composable
fun LandscapeOrientationEffect(lock: Boolean, activity: Activity?, release: Boolean) {
    DisposableEffect(activity, lock && !release) {
        val before = activity?.requestedOrientation
        if (activity != null && lock && !release) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        onDispose { if (activity != null && before != null) activity.requestedOrientation = before }
    }
}

/** Colours the status bar and sets its icons while composed; the window's own look comes back after. */
@Composable
fun SystemBarsEffect(lightIcons: Boolean, color: Color, visible: Boolean) {
    val activity = LocalContext.current as? Activity ?: return
    DisposableEffect(activity, lightIcons, color, visible) {
        val window = activity.window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        val beforeColor = window.statusBarColor
        val beforeLight = controller.isAppearanceLightStatusBars
        window.statusBarColor = color.toArgb()
        controller.isAppearanceLightStatusBars = !lightIcons
        if (visible) controller.show(android.view.WindowInsets.Type.systemBars())
        onDispose {
            window.statusBarColor = beforeColor
            controller.isAppearanceLightStatusBars = beforeLight
        }
    }
}

/**
 * Keeps the watch session of a signed-in viewer: opens it (or takes the one already open) and
 * sends heartbeats at the server's interval while the episode is loaded. A failure is handed on.
 */
suspend fun syncWatchSession(
    api: AnimeRepository, seriesId: String, episodeId: String, player: ExoPlayer, isForeground: () -> Boolean, isLoaded: () -> Boolean,
    onState: (Any?, Any?) -> Unit,
) {
    try {
        var session = api.sessionSync[episodeId] ?: api.confirmEpisodeViewed(episodeId)
        var sequence = 0L
        while (true) {
            delay(session.heartbeatIntervalMs)
            if (!isLoaded()) continue
            val beat = WatchHeartbeat(++sequence, player.currentPosition.coerceAtLeast(0L), (player.playbackParameters.speed * 1000).toInt(),
                isForeground(), player.isPlaying, player.playbackState == Player.STATE_BUFFERING, false)
            val answer = api.fetchHeartbeatOf(session.id, api.session.guestToken, beat)
            onState(answer.optJSONObject("remote"), null)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onState(null, e)
    }
}

/** The bare player, as picture-in-picture shows it. */
@Composable
fun PipPlayer(player: ExoPlayer) {
    AndroidView(PlayerViewFactory, Modifier.fillMaxSize().background(Color.Black), update = { it.player = player })
}

/** Tells the viewer that the small window can't open here. */
@Composable
fun MiniPlayerPrompt(onDismiss: () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color(0x99000000)).appClickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
        Column(Modifier.background(Color(0xFF202020)).padding(20.dp)) {
            Text("当前无法开启小窗播放", color = Color.White, fontSize = 15.sp)
            Text("知道了", Modifier.padding(top = 12.dp).appClickable(onClick = onDismiss), color = Color(0xFFFF8A00), fontSize = 15.sp)
        }
    }
}

/** When the viewer's place in the title last changed (0 when unknown): the title carries no other time. */
val AnimeTitle.updatedAt: Long get() = progress.updatedAtMs
