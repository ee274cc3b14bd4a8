package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.os.SystemClock
import android.view.Window
import android.widget.Toast
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.account.Strings
import app.codec.PreferredQuality
import app.data.DanmakuComment
import app.data.EpisodeInfo
import app.media.AnimeEpisode
import app.media.AnimeEpisodeReaction
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.ErrorInfo
import app.media.NowPlaying
import app.media.Show
import app.media.toRetryInfo
import com.eldetor.app.MainActivity
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun getItem(state: MutableState<TrackSnapshot>): TrackSnapshot = state.value

fun getDialog(state: State<DialogInfo>): DialogInfo = getDialogState(state)

fun setItemState(state: MutableState<TrackSnapshot>, item: TrackSnapshot) { state.value = item }

fun getDialogState(state: State<DialogInfo>): DialogInfo = state.value

fun getTimeState(state: MutableState<StyleSpec>): Long = state.value.x()

fun getItemValue(state: MutableState<TrackSnapshot>): TrackSnapshot = getItem(state)

fun setTimeValueState(state: MutableState<StyleSpec>, value: Long) { state.value = StyleSpec.d(value) }

fun getTimeValue(state: MutableState<StyleSpec>): Long = getTimeState(state)

fun setTimeValue(state: MutableState<StyleSpec>, value: Long) { setTimeValueState(state, value) }

fun getQueueValue(state: MutableState<TrackInfo>): TrackInfo = getQueueState(state)

fun setDownloadState(state: MutableState<TrackInfo>, value: TrackInfo) { setQueueState(state, value) }

fun canPlay(activity: MainActivity?, context: Context, state: MutableState<Boolean>): Boolean = checkCanPlay(activity, context, state)

fun switchAndReset(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { checkAndSwitch(switchRequest, mode, pendingSwitch, player, source, volume, sourceAlias, retry, muted) }

fun resetAll(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { resetPlayback(player, source, volume, sourceAlias, retry, muted) }

fun getQueueState(state: MutableState<TrackInfo>): TrackInfo = state.value

fun startEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) { prepareEpisode(player, repository, show, episode, title, sourceState, flagState, position) }

fun setQueueState(state: MutableState<TrackInfo>, value: TrackInfo) { state.value = value }

fun prepareSourceAlias(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>) { prepareSource(player, source, volume, sourceAlias) }

// True only when the activity supports the mode and may enter it right now;
// otherwise the permission state is raised or a toast is shown.
fun checkCanPlay(activity: MainActivity?, context: Context, state: MutableState<Boolean>): Boolean {
  if (activity?.supportsPip == true) {
    if (activity.canEnterPip) return true
    setPermissionDialogState(state, true)
    return false
  }
  Toast.makeText(context, Strings.text(""), Toast.LENGTH_SHORT).show()
  return false
}

fun launchPlayback(flag: Boolean, onShown: () -> Unit, context: Context, activity: MainActivity?, state: MutableState<Boolean>) { launchPlaybackIfAllowed(flag, onShown, context, activity, state) }

fun checkAndSwitch(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) {
  if (isSwitchRequested(switchRequest) || getPlaybackMode(mode) == PlaybackMode.Cast) setPendingSwitch(pendingSwitch, true)
  resetPlayback(player, source, volume, sourceAlias, retry, muted)
}

fun refreshRecord(client: AnimeClient, title: String?, repository: AnimeRepository, episode: AnimeEpisode, scope: PlaybackScope, sourceState: MutableState<String?>, episodeIndex: MutableIntState, retryCount: MutableIntState, pageIndex: MutableIntState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, position: MutableLongState, loading: MutableState<Boolean>, selectedIndex: MutableIntState, ready: MutableState<Boolean>, finished: MutableState<Boolean>, player: DramaPlayer, playing: MutableState<Boolean>, errorText: MutableState<String?>, duration: MutableLongState, buffering: MutableState<Boolean>, attempts: MutableIntState) { refreshPlaybackRecord(client, title, repository, episode, scope, sourceState, episodeIndex, retryCount, pageIndex, sourceAlias, position, loading, selectedIndex, ready, finished, player, playing, errorText, duration, buffering, attempts) }

fun resetPlayback(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) {
  prepareSource(player, source, volume, sourceAlias)
  setRetryState(retry, false)
  player.player.pause()
  setMutedState(muted, true)
}

fun getDialogValue(state: State<DialogInfo>): DialogInfo = getDialogCurrent(state)

fun rebuildQueue(player: DramaPlayer, episode: AnimeEpisode, callback: Function2<*, *, *>, sourceState: MutableState<String?>, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, repository: AnimeRepository, show: Show, title: AnimeTitle, position: MutableLongState) = rebuildPlaybackQueue(player, episode, callback, sourceState, sourceAlias, repository, show, title, position)

fun getDialogCurrent(state: State<DialogInfo>): DialogInfo = state.value

fun prepareEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) {
  val ended = player.player.playbackState == 4
  // The episode counts as finished only when playback ended on the title's last episode with lines.
  repository.playbackHistory.record(show, episode.id, episode.number, resolveStartPosition(player, episode, sourceState, flagState, position), ended && episode.id == title.episodes.lastOrNull { it.lines.isNotEmpty() }?.id)
}

@Composable
fun AnimePlaybackScreen(
    api: AnimeRepository,
    title: AnimeTitle,
    episodeId: String,
    startPositionMs: Long,
    landscape: Boolean,
    embedded: Boolean,
    lines: SnapshotStateMap<String, String>,
    onActiveLine: (String, String?) -> Unit,
    onFullscreen: (Boolean) -> Unit,
    onCurrentEpisode: (String) -> Unit,
    onClock: ((() -> Long)?) -> Unit,
    onBackAction: ((() -> Unit)?) -> Unit,
    onClose: () -> Unit,
    onDownloads: () -> Unit,
    onSaveProgress: (String, Long) -> Unit = { _, _ -> },
    onToggleFavorite: () -> Unit,
    favoriteCount: Long,
    favoriteState: FavoriteState,
    onRetryFavorite: () -> Unit,
    onPlaybackActive: (Boolean) -> Unit = {},
    onEpisodeInfo: (EpisodeInfo) -> Unit = {},
    seriesId: String = title.series.id,
    autoPlay: Boolean = false,
    panelState: SeriesPanelState = remember(api, title.series.id) { SeriesPanelState() },
    seriesUpdatedAt: Long = title.updatedAt,
    externallyControlled: Boolean = false,
    highlightComment: DanmakuComment? = null,
    highlightAtMs: Long = 0L,
    onEpisodeAction: ((String) -> Unit)? = null,
) {
    // 当前选集对象
    val episode = title.episodes.firstOrNull { it.id == episodeId && it.lines.isNotEmpty() }
    // With no episode that matches the id and has at least one line, onClose runs once and the
    // early return stops anything below from being composed.
    if (episode == null) {
        // 没有可播放的选集时直接关闭
        LaunchedEffect(Unit) { onClose() }
        return
    }

    val context = LocalContext.current
    // Walks the ContextWrapper chain until an Activity turns up. The result is null if there is
    // none, so every later use of activity or mainActivity has to allow for null.
    val activity = remember(context) {
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
    }
    val mainActivity = activity as? MainActivity
    val inPip = mainActivity?.hasEnteredPip() == true
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val scope = rememberCoroutineScope()
    val online = rememberIsOnline()
    val exitPlayback = LocalExitPlayback.current

    // Keyed on episodeId, so a new episode starts from the new startPositionMs. A negative start
    // is clamped, so -500 becomes 0.
    val resumePositionState = remember(episodeId) { mutableLongStateOf(startPositionMs.coerceAtLeast(0L)) }
    val initialLine = lines[episode.id]
    val currentLineState = remember(episode.id) { mutableStateOf(initialLine) }

    // 解析播放源时把线路 id 写回结果及其各个清晰度
    val video = remember(api, title.series.id) {
        // line_id is written onto the resolved source and onto each entry of variants, but only
        // when a line has been chosen for that episode id. Otherwise the source is returned
        // untouched.
        DramaPlayer(context, lines::get) { id, failedURL, forceRefresh, isActive ->
            val lineId = lines[id]
            val source = api.resolveSource(id, lineId, forceRefresh, failedURL, isActive)
            if (lineId != null) {
                source.put("line_id", lineId)
                val variants = source.optJSONArray("variants")
                if (variants != null) {
                    for (i in 0 until variants.length()) {
                        variants.optJSONObject(i)?.put("line_id", lineId)
                    }
                }
            }
            source
        }
    }
    val player = video.player
    val barStyle = LocalBarAppearance.current
    val barAppearance = remember { BarAppearance(true, onChange = {}) }

    val reloadTokenState = remember(episode.id) { mutableIntStateOf(0) }
    val modeState = remember { mutableStateOf(PlaybackMode.None) }
    val firstFrameState = remember(episode.id) { mutableStateOf(false) }
    val loadFailureState = remember(episode.id) { mutableStateOf<String?>(null) }
    val resolvedSourceState = remember(episode.id) { mutableStateOf<String?>(null) }
    val sidePanelState = remember { mutableStateOf(false) }
    val speedMenuState = remember { mutableStateOf(false) }
    val playbackSpeedState = remember { mutableFloatStateOf(1.0f) }
    val volumePanelState = remember { mutableStateOf(false) }
    val volumeState = remember { mutableFloatStateOf(1.0f) }
    val episodeInfoState = remember(api, episode.id) { mutableStateOf<EpisodeInfo?>(null) }
    val episodeInfoLockedState = remember(api, episode.id) { mutableStateOf(false) }
    val infoRequestState = remember(episode.id) { mutableIntStateOf(0) }
    val episodeListState = remember { mutableStateOf(false) }
    val moreMenuState = remember { mutableStateOf(false) }

    // A smallest width of 600dp or more counts as a tablet, whatever the current orientation.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    val windowSize = LocalWindowSize.current
    val tabletLandscape = isTablet && windowSize.width > windowSize.height
    // In landscape, an open side panel ends immersive mode except on a tablet held in landscape.
    val immersive = landscape && (!sidePanelState.value || tabletLandscape)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val systemBarInsets = WindowInsets.systemBars
    val cutoutInsets = WindowInsets.displayCutout
    // The layout snapshot is dropped whenever orientation, density, font scale or layout direction
    // changes.
    val layoutSnapshotState = remember(landscape, density.density, density.fontScale, layoutDirection) {
        mutableStateOf<Any?>(null)
    }
    val pausedState = remember { mutableStateOf(false) }
    val pendingResumeState = remember { mutableStateOf<Long?>(null) }
    val pendingSeekState = remember { mutableStateOf<Pair<String, Long>?>(null) }
    val sleepTimerPausedState = remember { mutableStateOf(false) }
    val activeDialogState = remember { mutableStateOf<Any?>(null) }
    val favoriteBusyState = remember(title.series.id) { mutableStateOf(false) }
    val hasSeasons = remember(title.episodes) { hasSeasons(title.episodes) }
    val episodeLabel = remember(episode, hasSeasons) { labelFor(episode, hasSeasons) }
    val nextEpisode = remember(title.episodes, episode.id) { findNextEpisode(title.episodes, episode.id) }
    val episodePanelState = remember { mutableStateOf(false) }
    val lockedState = remember { mutableStateOf(false) }
    val controlsVisibleState = remember { mutableStateOf(true) }
    val playRequestedState = remember(episodeId) { mutableStateOf(true) }
    // The initial value comes from the lifecycle's current state, so a screen composed while
    // already started begins in the foreground.
    val foregroundState = remember(lifecycle) {
        mutableStateOf(lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
    }
    val errorState = remember(episodeId) { mutableStateOf<ErrorInfo?>(null) }
    val seekPreviewState = remember { mutableStateOf<Any?>(null) }
    val focusedCommentState = remember(episode.id) { mutableStateOf<DanmakuComment?>(null) }
    val bufferedPositionState = remember(episode.id) { mutableLongStateOf(0L) }
    val positionState = remember(episode.id) { mutableLongStateOf(resumePositionState.longValue) }
    val durationState = remember(episode.id) { mutableLongStateOf(0L) }
    val isPlayingState = remember(player) { mutableStateOf(player.isPlaying) }
    val boostSpeedState = remember { mutableFloatStateOf(1.0f) }
    val boostActiveState = remember { mutableStateOf(false) }
    val gestureState = remember { mutableStateOf(GestureState()) }
    val boosting = boostActiveState.value || gestureState.value.active
    // The gesture edge width in pixels depends on density. At density 2.75, 48dp is 132px.
    val edgeSizePx = with(density) { 48.dp.toPx() }
    val seekStepState = remember(episode.id) { mutableIntStateOf(0) }
    val tapOffsetState = remember(episode.id) { mutableStateOf(Offset.Zero) }

    // 提示条
    val toastTextState = remember(episode.id) { mutableStateOf("") }
    val toastSeqState = remember(episode.id) { mutableIntStateOf(0) }
    val toastDurationState = remember(episode.id) { mutableLongStateOf(3000L) }
    val toastProminentState = remember(episode.id) { mutableStateOf(false) }
    val autoNextNoticeState = remember { mutableStateOf<String?>(null) }
    // Keyed on the sequence number rather than the text, so showing the same text again still
    // restarts the timer. Each toast clears after its own duration.
    LaunchedEffect(toastSeqState.intValue) {
        if (toastTextState.value.isNotEmpty()) {
            delay(toastDurationState.longValue)
            toastTextState.value = ""
            toastProminentState.value = false
        }
    }
    // The notice holds the id of the episode it is for. The toast fires only once that episode is
    // the one being composed, and the notice is cleared first so it shows once.
    LaunchedEffect(episode.id, autoNextNoticeState.value) {
        if (autoNextNoticeState.value == episode.id) {
            autoNextNoticeState.value = null
            showToast(
                toastTextState,
                toastDurationState,
                toastProminentState,
                toastSeqState,
                Strings.text("anime_auto_next_playing"),
                2000L,
            )
        }
    }
    val latestReleaseBoost = rememberUpdatedState {
        releaseBoost(video, boostActiveState, boostSpeedState, gestureState)
    }
    val remoteSessionState = remember { mutableStateOf<Any?>(null) }
    val remoteErrorState = remember(episode.id) { mutableStateOf<Any?>(null) }

    val prefs = remember(context) { context.getSharedPreferences("player", Context.MODE_PRIVATE) }
    val miniEnabledState = remember(prefs) { mutableStateOf(prefs.getBoolean("mini_enabled", false)) }
    val miniPromptState = remember { mutableStateOf(false) }
    val danmakuEnabledState = remember(prefs) { mutableStateOf(prefs.getBoolean("danmaku_enabled", true)) }
    val aspectModeState = remember(prefs) {
        mutableStateOf(AspectMode.fromName(prefs.getString("anime_video_aspect_mode", null)))
    }
    val playerSettingsState = remember(context) { mutableStateOf(PlayerSettings.load(context)) }
    val appliedCommentState = remember(episode.id) { mutableStateOf<String?>(null) }

    // 外部指定的弹幕只定位一次，并确保弹幕开启
    LaunchedEffect(episode.id, highlightComment, highlightAtMs) {
        // A given comment is applied only once per episode. Turning danmaku on is also saved, so
        // the preference listener and later screens see it enabled.
        val comment = highlightComment ?: return@LaunchedEffect
        if (appliedCommentState.value == comment.id) return@LaunchedEffect
        appliedCommentState.value = comment.id
        focusedCommentState.value = comment
        if (!danmakuEnabledState.value) {
            danmakuEnabledState.value = true
            prefs.edit().putBoolean("danmaku_enabled", true).apply()
        }
    }

    val skipCountState = remember(episode.id) { mutableIntStateOf(0) }
    val skipNoticeState = remember(episode.id) { mutableStateOf(false) }
    val danmakuInputState = remember(episode.id) { mutableStateOf(false) }

    // 观看次数配额
    val quota = api.watchQuota()
    val quotaVersionState = remember(api) { mutableIntStateOf(0) }
    val quotaTickState = remember(api) { mutableLongStateOf(0L) }
    val quotaUnlockState = remember(episode.id) { mutableIntStateOf(-1) }
    val loadPhaseState = remember(episode.id) { mutableStateOf(LoadPhase.Initial) }
    val unlockedKeyState = remember { mutableStateOf<String?>(null) }
    // With no stored line, the first line of the episode is used, so the quota key always names a
    // concrete line when the episode has one.
    val lineId = initialLine ?: episode.lines.firstOrNull()?.id
    val quotaKey = quotaKeyOf(episode.id, lineId)
    val quotaVersion = quotaVersionState.intValue
    val quotaTick = quotaTickState.longValue
    // Recomputed when the key changes, when the config is reloaded or a play is consumed
    // (version), or when a reset time passes (tick).
    val remainingQuota = remember(quotaKey, quotaVersion, quotaTick) { quota.remaining(quotaKey) }
    // The quota config is fetched once per repository. Bumping the version makes remainingQuota
    // pick up the new limits.
    LaunchedEffect(api) {
        quota.update(api.fetchQuotaConfig())
        quotaVersionState.intValue += 1
    }
    LaunchedEffect(quotaKey) {
        // An unlock belongs to one quota key. Moving to another episode or line drops it.
        if (unlockedKeyState.value != quotaKey) {
            unlockedKeyState.value = null
            quotaUnlockState.intValue = -1
        }
    }
    // 配额重置时间到了就刷新剩余次数
    LaunchedEffect(quotaKey, quotaVersionState.intValue) {
        // Sleeps until the next reset and bumps the tick so remainingQuota is read again. The loop
        // ends once no reset is pending (wait <= 0), and it restarts whenever the version changes.
        while (true) {
            val wait = quota.msUntilReset(quotaKey)
            if (wait <= 0L) return@LaunchedEffect
            delay(wait)
            quotaTickState.longValue += 1L
        }
    }

    val latestPauseForTimer = rememberUpdatedState {
        pauseForSleepTimer(
            pausedState,
            modeState,
            sleepTimerPausedState,
            video,
            boostActiveState,
            boostSpeedState,
            gestureState,
            playRequestedState,
            controlsVisibleState,
        )
    }
    val policies = rememberPlaybackPolicies(title.series.id, latestPauseForTimer.value)
    val skipRules = remember(policies, episode.id) { policies.skipRules() }
    val historyItem = remember(title) { historyItemOf(title) }

    // 小窗 / 画中画
    val canEnterPip = foregroundState.value && !externallyControlled && errorState.value == null &&
        !pausedState.value && modeState.value != PlaybackMode.Cast && video.isLoaded(episode.id)
    val autoEnterPip = miniEnabledState.value && canEnterPip && playRequestedState.value && player.playWhenReady
    val enterPip = rememberEnterPip(mainActivity, player, autoEnterPip) {
        restorePlayback(
            exitPlayback, video, errorState, quota, quotaKey, api, episode, lines, quotaUnlockState,
            reloadTokenState, quotaVersionState, toastTextState, toastDurationState, toastProminentState,
            toastSeqState, unlockedKeyState, loadPhaseState, pausedState, pendingResumeState,
            resumePositionState, skipNoticeState, skipCountState, playRequestedState,
        )
    }

    // Landscape is locked only in immersive mode while not casting and not externally controlled.
    val lockLandscape = immersive && modeState.value != PlaybackMode.Cast && !externallyControlled
    LandscapeOrientationEffect(
        lockLandscape,
        activity,
        sidePanelState.value || modeState.value == PlaybackMode.Cast || externallyControlled,
    )
    // While the side panel is open in landscape, the bars turn transparent with light icons, or
    // take the bar color while settings are shown.
    if (sidePanelState.value && landscape && modeState.value != PlaybackMode.Cast) {
        val settingsOpen = modeState.value == PlaybackMode.Settings
        SystemBarsEffect(
            !settingsOpen || barStyle.lightIcons,
            if (settingsOpen) barStyle.color else Color.Transparent,
            visible = true,
        )
    }

    // 播放中保持屏幕常亮
    val keepScreenOn = foregroundState.value && playRequestedState.value && !externallyControlled &&
        errorState.value == null && modeState.value != PlaybackMode.Cast
    DisposableEffect(activity, keepScreenOn) {
        val window: Window? = activity?.window
        // The flag is added only when it is not already set. Disposal then clears only what this
        // effect added, leaving a flag set elsewhere in place. 0x80 and 128 are the same bit.
        val added = keepScreenOn && window != null && (window.attributes.flags and 0x80) == 0
        if (added && window != null) {
            window.addFlags(128)
        }
        onDispose {
            if (added) window?.clearFlags(128)
        }
    }

    DisposableEffect(prefs) {
        // Keeps these three settings in step with changes written anywhere else. The listener is
        // unregistered when prefs changes or the screen leaves.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                "danmaku_enabled" -> danmakuEnabledState.value = prefs.getBoolean(key, true)
                "mini_enabled" -> miniEnabledState.value = prefs.getBoolean(key, false)
                "anime_video_aspect_mode" ->
                    aspectModeState.value = AspectMode.fromName(prefs.getString(key, null))
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    val keepPlaying = shouldKeepPlaying(
        foregroundState.value,
        playRequestedState.value,
        externallyControlled,
        pausedState.value,
        modeState.value == PlaybackMode.Cast,
    )
    val latestLocalPlaybackRequested = rememberUpdatedState {
        playRequestedState.value && !externallyControlled && !pausedState.value &&
            modeState.value != PlaybackMode.Cast
    }
    // Re-runs syncPlayback whenever the combined keep-playing condition flips.
    LaunchedEffect(video, keepPlaying) {
        video.syncPlayback()
    }
    val latestSave = rememberUpdatedState {
        saveProgress(
            video, episode, onSaveProgress, pausedState, pendingResumeState, api, historyItem, title,
            resumePositionState,
        )
    }
    val latestMiniClosed = rememberUpdatedState {
        playRequestedState.value = false
        controlsVisibleState.value = true
        lockedState.value = false
    }

    // 前后台切换：后台停止播放并保存，回到前台检查睡眠定时
    DisposableEffect(lifecycle, video) {
        // On stop, the boost is released and progress is saved before video.onStop(), and the mini
        // player may be closed in between. ON_START and ON_RESUME both check the sleep timer, but
        // only ON_START restores foreground and re-allows playback.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                latestReleaseBoost.value()
                foregroundState.value = false
                latestSave.value()
                if (mainActivity != null && mainActivity.shouldCloseMini()) {
                    latestMiniClosed.value()
                }
                video.onStop()
            } else if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_RESUME) {
                if (policies.isSleepTimerDue(SystemClock.elapsedRealtime())) {
                    latestPauseForTimer.value()
                }
                if (event == Lifecycle.Event.ON_START) {
                    foregroundState.value = true
                    video.setPlaybackAllowed(latestLocalPlaybackRequested.value())
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    val latestProgress = rememberUpdatedState {
        currentProgressMs(video, episode, pausedState, pendingResumeState, resumePositionState)
    }
    val latestBack = rememberUpdatedState {
        handleBack(
            immersive, landscape, onFullscreen, modeState, activeDialogState, episodePanelState, lockedState,
            sidePanelState, volumePanelState, speedMenuState, playbackSpeedState, episodeListState,
            controlsVisibleState, video, onClose, boostActiveState, boostSpeedState, gestureState, episode,
            onSaveProgress, pausedState, pendingResumeState, api, historyItem, title, resumePositionState,
            playRequestedState,
        )
    }
    DisposableEffect(video) {
        // The registered lambdas read through rememberUpdatedState, so they see current state
        // without being registered again on each recomposition. Disposal unregisters them, saves
        // progress and then releases the player.
        onClock { latestProgress.value() }
        onBackAction { latestBack.value() }
        onDispose {
            onPlaybackActive(false)
            onClock(null)
            onBackAction(null)
            latestReleaseBoost.value()
            latestSave.value()
            video.release()
        }
    }

    SideEffect {
        // Runs after every successful composition, so the UI sync sees the state just composed.
        syncPlaybackUi(
            video, latestLocalPlaybackRequested, foregroundState, toastTextState, toastDurationState,
            toastProminentState, toastSeqState, api, episode, lines, quotaKey, quota, pausedState, modeState,
            online, skipCountState, skipNoticeState, loadPhaseState, pendingResumeState, resumePositionState,
            errorState, reloadTokenState, quotaUnlockState, unlockedKeyState, quotaVersionState,
            controlsVisibleState, policies, nextEpisode, boostActiveState, boostSpeedState, gestureState,
            onCurrentEpisode, autoNextNoticeState, onSaveProgress, historyItem, title, playRequestedState,
        )
    }

    // 只保留当前集与下一集的播放资源
    LaunchedEffect(video, episode.id, nextEpisode?.id) {
        // Only the current and next episode are passed to retain.
        video.retain(listOfNotNull(episode.id, nextEpisode?.id), true)
    }

    LaunchedEffect(video, episode.id, reloadTokenState.intValue, initialLine) {
        startEpisodePlayback(
            initialLine, autoPlay, api, episode, video, nextEpisode, seriesId, quotaKey, quota,
            reloadTokenState, currentLineState, loadPhaseState, pausedState, pendingResumeState,
            resumePositionState, errorState, skipNoticeState, skipCountState, quotaUnlockState,
            unlockedKeyState, online, loadFailureState, toastTextState, toastDurationState,
            toastProminentState, toastSeqState, quotaVersionState, controlsVisibleState,
        )
    }

    // 播放器就绪后再执行挂起的跳转
    val canSeek = canApplyPendingSeek(
        pendingSeekState.value != null,
        modeState.value == PlaybackMode.Cast,
        pausedState.value,
        video.isLoaded(episode.id),
        video.player.playbackState == 1,
        video.player.playerError != null,
    )
    LaunchedEffect(pendingSeekState.value, canSeek, episode.id) {
        // A pending seek for another episode is discarded. One for this episode waits until
        // canSeek is true, then runs once.
        val pending = pendingSeekState.value ?: return@LaunchedEffect
        if (pending.first != episode.id) {
            pendingSeekState.value = null
        } else if (canSeek) {
            video.player.seekTo(pending.second)
            pendingSeekState.value = null
        }
    }

    // 卡顿超时后尝试恢复播放
    LaunchedEffect(video, player, episode.id, errorState.value, keepPlaying, video.isStalled()) {
        // The condition is checked, then checked again after the stall timeout. isStalled is a
        // key, so a change in stall state cancels the wait and starts it over.
        if (!shouldRecover(keepPlaying, video.isStalled(), errorState.value != null, video.isLoaded(episode.id))) {
            return@LaunchedEffect
        }
        delay(video.stallTimeoutMs())
        if (shouldRecover(keepPlaying, video.isStalled(), errorState.value != null, video.isLoaded(episode.id))) {
            video.recover(episode.id, player)
        }
    }

    val started = video.hasStarted(episode.id)
    LaunchedEffect(episode.id, started, player) {
        if (started) {
            // With no line recorded by the player, the first line is reported unless the player
            // uses its default line. In that case null is reported.
            val activeLine = video.currentLine(episode.id)
                ?: episode.lines.firstOrNull()?.id?.takeUnless { video.usesDefaultLine() }
            onActiveLine(episode.id, activeLine)
        }
    }
    LaunchedEffect(episode.id, quotaKey, started) {
        // Runs each time started turns true for this episode and key. It consumes one play, clears
        // any unlock and skip count, and bumps the version so the remaining count updates.
        if (started) {
            skipCountState.intValue = 0
            quotaUnlockState.intValue = -1
            unlockedKeyState.value = null
            quota.consume(quotaKey)
            quotaVersionState.intValue += 1
        }
    }

    val skipWindow = if (policies.skipEnabled() && durationState.longValue > 0L) {
        policies.skipWindow(durationState.longValue)
    } else {
        SkipWindow()
    }
    // Preloading is considered only when a next episode exists.
    val shouldPreload = nextEpisode != null && shouldPreloadNext(
        durationState.longValue,
        positionState.longValue,
        started,
        online.value,
        foregroundState.value,
        pausedState.value,
        skipWindow.endingStartMs,
        skipWindow.endingEndMs,
    )
    val preloadKeyState = remember(episode.id) { mutableStateOf("") }
    // 预加载下一集，必要时沿用当前线路
    LaunchedEffect(video, episode.id, nextEpisode?.id, shouldPreload, video.sessionId()) {
        val next = nextEpisode ?: return@LaunchedEffect
        if (!shouldPreload) return@LaunchedEffect
        // The key joins the next id and session, e.g. "e2:s1". It stops the same prefetch from
        // repeating within a session. On cancellation the key is cleared so a later launch
        // retries. Other failures keep the key, so there is no retry in that session.
        val key = next.id + ":" + video.sessionId()
        if (preloadKeyState.value == key) return@LaunchedEffect
        preloadKeyState.value = key
        // The next episode inherits a line derived from the current one only when it has none.
        // putIfAbsent keeps a line set in the meantime.
        if (!lines.containsKey(next.id)) {
            val currentLine = lines[episode.id] ?: episode.lines.firstOrNull()?.id
            val nextLine = nextEpisodeLine(currentLine, next)
            if (nextLine != null) {
                lines.putIfAbsent(next.id, nextLine)
            }
        }
        val failure = runCatching { video.prefetch(next.id, false) }.exceptionOrNull()
        if (failure != null && failure is CancellationException) {
            if (preloadKeyState.value == key) {
                preloadKeyState.value = ""
            }
            throw failure
        }
    }

    // Counts as active once started, or while the loaded episode is playing or has a known
    // duration.
    val playbackActive = started ||
        (video.isLoaded(episode.id) && (isPlayingState.value || durationState.longValue > 0L))
    LaunchedEffect(playbackActive) {
        onPlaybackActive(playbackActive)
    }
    LaunchedEffect(episodeInfoState.value) {
        val info = episodeInfoState.value
        if (info != null) {
            onEpisodeInfo(info)
        }
    }

    // 登录用户开始播放后标记已看，并在联网时同步
    val viewReportedState = remember(api, episode.id) { mutableStateOf(false) }
    LaunchedEffect(api, episode.id, started, foregroundState.value, online.value) {
        // The episode is marked watched once per repository and episode. A failure leaves the flag
        // false, so the next relaunch (foreground or connectivity change) tries again. The library
        // sync runs on every qualifying launch while online.
        if (!started || !foregroundState.value || api.session() == null) return@LaunchedEffect
        if (!viewReportedState.value) {
            try {
                api.markWatched(title.series.id, episode.id)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@LaunchedEffect
            }
            viewReportedState.value = true
        }
        if (online.value) {
            api.syncLibrary()
        }
    }

    val syncActive = shouldSyncWatch(
        online.value,
        foregroundState.value,
        pausedState.value || externallyControlled,
        inPip,
    )
    // Without a session the id is empty, and the watch sync below is skipped.
    val userId = api.session()?.optString("id") ?: ""
    LaunchedEffect(api, player, title.series.id, episode.id, syncActive, userId) {
        if (syncActive && userId.isNotEmpty()) {
            syncWatchSession(
                api,
                title.series.id,
                episode.id,
                player,
                { foregroundState.value || mainActivity?.hasEnteredPip() == true },
                { video.isLoaded(episode.id) },
                { session, error ->
                    remoteSessionState.value = session
                    remoteErrorState.value = error
                },
            )
        }
    }

    // 每 250ms 同步播放进度，并按片头片尾规则跳转
    LaunchedEffect(player, episode.id, foregroundState.value, inPip) {
        while (true) {
            // inPip is the value from this composition and is a key, so entering or leaving PiP
            // restarts the loop. The loop stops when neither foreground nor PiP applies.
            if (!foregroundState.value && !inPip) return@LaunchedEffect
            if (video.isLoaded(episode.id)) {
                positionState.longValue = player.currentPosition.coerceAtLeast(0L)
                durationState.longValue = player.duration.coerceAtLeast(0L)
                isPlayingState.value = player.isPlaying
                // Skip rules apply only while playing, not paused, and with no remote session or
                // remote error.
                if (isPlayingState.value && !pausedState.value && remoteErrorState.value == null &&
                    remoteSessionState.value == null
                ) {
                    val target = skipRules.seekTarget(positionState.longValue, durationState.longValue)
                    if (target != null) {
                        player.seekTo(target.toLong())
                    }
                }
            }
            delay(250L)
        }
    }

    // 上报正在播放的状态
    val casting = modeState.value == PlaybackMode.Cast
    val hasError = errorState.value != null
    val hasRemoteSession = remoteSessionState.value != null
    val hasRemoteError = remoteErrorState.value != null
    LaunchedEffect(
        video, title.series.id, episode.id, foregroundState.value, pausedState.value, casting,
        externallyControlled, hasError, hasRemoteSession, hasRemoteError,
    ) {
        // continuous is fixed for this launch. When it is false the state is reported once and the
        // effect ends until a key changes.
        val continuous = shouldReportContinuously(
            foregroundState.value, pausedState.value, casting, externallyControlled, hasError,
            hasRemoteSession, hasRemoteError,
        )
        while (true) {
            val loaded = video.isLoaded(episode.id)
            val current = video.player
            val playing = isReportedPlaying(
                loaded && current.isPlaying, foregroundState.value, pausedState.value, casting,
                externallyControlled, hasError, hasRemoteSession, hasRemoteError, loaded,
            )
            var position = 0L
            if (loaded) {
                position = current.currentPosition.coerceAtLeast(0L)
            }
            NowPlaying.update(
                title.series.id,
                episode.id,
                playing,
                position,
                current.playbackParameters.speed,
                "anime",
            )
            if (!continuous) return@LaunchedEffect
            delay(500L)
        }
    }
    DisposableEffect(Unit) {
        // Clears the now-playing entry only when the screen leaves composition.
        onDispose { NowPlaying.clear() }
    }

    // 每 5 秒保存一次观看记录
    LaunchedEffect(video, episode.id, foregroundState.value) {
        // The first save comes 5s after entering the foreground. Saves happen only while playing,
        // not paused, and after the episode has started.
        if (!foregroundState.value) return@LaunchedEffect
        delay(5_000L)
        while (true) {
            if (!pausedState.value && video.player.isPlaying) {
                video.refreshStats()
                if (video.hasStarted(episode.id)) {
                    persistHistory(
                        video, api, historyItem, episode, title, pausedState, pendingResumeState,
                        resumePositionState,
                    )
                }
            }
            if (!foregroundState.value) return@LaunchedEffect
            delay(5_000L)
        }
    }

    // 登录后每 15 秒上传一次进度，进度未变化则跳过
    LaunchedEffect(api, episode.id, foregroundState.value) {
        if (!foregroundState.value) return@LaunchedEffect
        delay(5_000L)
        // -1 makes the first reading always upload. An unchanged value is skipped, e.g. 60000 then
        // 60000 again. A failed upload leaves lastUploaded as it was, so the same value is tried
        // again 15s later.
        var lastUploaded = -1L
        while (true) {
            if (api.session() != null && video.hasStarted(episode.id) && video.player.duration > 0L) {
                val progress = currentProgressMs(video, episode, pausedState, pendingResumeState, resumePositionState)
                if (progress != lastUploaded) {
                    try {
                        api.uploadProgress(episode.id, progress)
                        lastUploaded = progress
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                    }
                }
            }
            delay(15_000L)
        }
    }

    // 播放中无其他面板时 4 秒后自动隐藏控制栏
    val remoteErrorShown = remoteErrorState.value != null
    LaunchedEffect(
        controlsVisibleState.value, isPlayingState.value, modeState.value, lockedState.value,
        episodePanelState.value, sidePanelState.value, remoteErrorShown,
    ) {
        // Any change to a key, such as a tap showing the controls again or a panel opening,
        // cancels the pending 4s hide and starts it over.
        if (controlsVisibleState.value && isPlayingState.value && modeState.value == PlaybackMode.None &&
            !lockedState.value && !episodePanelState.value && !sidePanelState.value && !remoteErrorShown
        ) {
            delay(4000L)
            controlsVisibleState.value = false
        }
    }

    // 联网时拉取选集信息，只接受最新一次请求的结果
    LaunchedEffect(api, episode.id, online.value, infoRequestState.intValue) {
        if (!online.value) return@LaunchedEffect
        // A result is used only if no newer request was made while fetching and the info is not
        // locked. Errors are ignored.
        val request = infoRequestState.intValue
        try {
            val info = api.fetchEpisodeInfo(title.series.id, episode.id)
            if (request == infoRequestState.intValue && !episodeInfoLockedState.value) {
                episodeInfoState.value = info
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    LaunchedEffect(inPip) {
        // The boost is released on entering PiP.
        if (inPip) {
            releaseBoost(video, boostActiveState, boostSpeedState, gestureState)
        }
    }
    // In PiP only the bare player is composed. The prompt and full content below are skipped.
    if (inPip) {
        PipPlayer(player)
        return
    }
    if (miniPromptState.value) {
        MiniPlayerPrompt { miniPromptState.value = false }
    }

    ProvideBarAppearance(barAppearance) {
        PlaybackScreenContent(
            landscape, isTablet, inPip, boosting, cutoutInsets, episode, title, video, episodeLabel,
            systemBarInsets, nextEpisode, barAppearance, embedded, onToggleFavorite, favoriteState, hasSeasons,
            favoriteBusyState, barStyle, sidePanelState, lockedState, episodePanelState, modeState,
            foregroundState, pausedState, errorState, playRequestedState, remoteSessionState, remoteErrorState,
            boostActiveState, boostSpeedState, gestureState, volumePanelState, layoutSnapshotState,
            playbackSpeedState, speedMenuState, lines, onCurrentEpisode, autoNextNoticeState, onSaveProgress,
            pendingResumeState, api, historyItem, resumePositionState, tabletLandscape, onFullscreen,
            favoriteCount, density, layoutDirection, exitPlayback, quota, quotaKey, quotaUnlockState,
            reloadTokenState, quotaVersionState, toastTextState, toastDurationState, toastProminentState,
            toastSeqState, unlockedKeyState, loadPhaseState, skipNoticeState, skipCountState,
            controlsVisibleState, positionState, player, highlightAtMs, focusedCommentState, highlightComment,
            onEpisodeAction, edgeSizePx, aspectModeState, started, danmakuEnabledState, playerSettingsState,
            bufferedPositionState, online, tapOffsetState, seekStepState, episodeInfoState, scope,
            episodeInfoLockedState, seekPreviewState, infoRequestState, activity, durationState, remainingQuota,
            onClose, canEnterPip, enterPip, context, mainActivity, miniPromptState, sleepTimerPausedState,
            moreMenuState, isPlayingState, episodeListState, volumeState, immersive, activeDialogState,
            loadFailureState, resolvedSourceState, firstFrameState, prefs, onRetryFavorite, danmakuInputState,
            seriesUpdatedAt, panelState, policies, onDownloads, miniEnabledState, initialLine, pendingSeekState,
            preloadKeyState,
        )
    }
}

internal fun launchPageLoad(
    repo: AnimeRepository,
    onDone: (() -> Unit)?,
    scope: CoroutineScope,
    toggleState: State<Boolean>,
    loadingFlag: MutableState<Boolean>,
    reactionState: MutableState<AnimeEpisodeReaction?>,
    title: AnimeTitle,
    episode: AnimeEpisode,
    errorState: MutableState<ErrorInfo?>,
    show: Show,
    attemptCounter: MutableIntState,
    force: Boolean,
) {
    // Without a session no request is made; the caller is handed control through onDone instead.
    if (repo.session == null) {
        onDone?.invoke()
        return
    }
    if (!readToggleValue(toggleState)) return
    // One request at a time; taps while one is in flight are dropped.
    if (getBooleanFlag(loadingFlag)) return
    val current = getSessionValue(reactionState)
    // Force only ever turns a like on, so an existing like is left untouched and no request is
    // made.
    if (force && current?.isLiked == true) return
    setBooleanFlag2(loadingFlag, true)
    val nextLike = if (force) {
        true
    } else {
        current?.isLiked != true
    }
    // Show the new like state right away; it is reverted if the request fails.
    val optimistic = current?.copy(
        isLiked = nextLike,
        favoriteCount = if (nextLike == current.isLiked) {
            current.favoriteCount
        } else if (nextLike) {
            current.favoriteCount + 1L
        } else {
            (current.favoriteCount - 1L).coerceAtLeast(0L)
        },
    )
    optimistic?.let { setSelectedOption(reactionState, it) }
    scope.launch {
        var result: AnimeEpisodeReaction?
        try {
            applyTransform(errorState, null)
            // With no cached reaction, the current state is fetched first so the toggle below
            // flips the server's value, not a guess.
            result = current ?: repo.fetchEpisodeReaction(
                animeId = title.card.id,
                episodeId = episode.id,
            )
            // In force mode a reaction the server already reports as liked is kept as is. Every
            // other path sends the opposite of the value just read.
            if (!(force && result!!.isLiked)) {
                result = repo.setEpisodeLike(
                    animeId = title.card.id,
                    episodeId = episode.id,
                    liked = !result!!.isLiked,
                )
            }
            updateSession(reactionState, result)
            withContext(Dispatchers.IO) {
                SendLikeEventJob(repo = repo, show = show, likeState = result!!)
            }
            // The counter only advances after the server update and the event job both succeed.
            setIntCounter(attemptCounter, getIntCounter(attemptCounter) + 1)
        } catch (e: CancellationException) {
            updateSession(reactionState, current)
            throw e
        } catch (e: Exception) {
            updateSession(reactionState, current)
            applyTransform(errorState, describeError2(e, hasPendingAction(toggleState), isLike = true))
        } finally {
            // The loading flag is always cleared, even after failure or cancellation, or line 46
            // would block every later tap.
            setPlayingFlag2(loadingFlag, false)
        }
    }
}

internal fun applyModifierChain(edges: EdgeInsets, density: Density, direction: LayoutDirection): EdgeInsets {
    return combineEdges(edges, density, direction)
}

internal fun resolvePosition(
    player: DramaPlayer,
    episode: AnimeEpisode,
    openState: MutableState<Boolean>,
    durationState: MutableState<Long?>,
    offsetState: MutableLongState,
): Long = when {
    // While open with a known duration, that duration wins over the live player position.
    readOpen(openState) && readDuration(durationState) != null -> readDuration(durationState)!!
    // An ended player reports 0 so playback restarts from the beginning. Otherwise a negative
    // position is clamped to 0.
    player.isCurrentEpisode(episode.id) ->
        if (player.player.playbackState == Player.STATE_ENDED) 0L else player.player.currentPosition.coerceAtLeast(0L)
    else -> readOffset(offsetState)
}

internal fun getSession(state: MutableState<AnimeEpisodeReaction?>): AnimeEpisodeReaction? = getSessionValue(state)

internal fun updatePlaybackState(
    autoAdvance: Boolean,
    stopRequested: Boolean,
    onAutoNextChange: (Boolean) -> Unit,
    modeState: MutableState<PlaybackMode>,
    inputState: MutableState<(() -> Unit)?>,
    completedState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    finishedState: MutableState<Boolean>,
    readyBoolState: MutableState<Boolean>,
    openBoolState: MutableState<Boolean>,
    volumeState: MutableFloatState,
    visibleState: MutableState<Boolean>,
    mutedState: MutableState<Boolean>,
    player: DramaPlayer,
    onDone: (() -> Unit)?,
    pendingState: MutableState<Boolean>,
    floatState: MutableFloatState,
    textState: MutableState<String>,
    episode: AnimeEpisode,
    callback: (Any?, Any?) -> Unit,
    itemState: MutableState<TrackSnapshot?>,
    otherState: MutableState<Boolean>,
    repo: AnimeRepository,
    show: Show,
    title: AnimeTitle,
    positionState: MutableLongState,
    stateX: MutableState<Any?>,
) {
    // Only the first matching branch runs, so each call clears a single layer in this order.
    // finishReset runs only when no mode, overlay or pending finish state is left.
    when {
        getBoostState(modeState) == PlaybackMode.Cast -> {
            readInput(inputState)?.invoke()
        }
        getBoostState(modeState) != PlaybackMode.None -> {
            writeEvent(modeState, PlaybackMode.None)
        }
        isCompletedState(completedState) -> {
            setPlayingFlag(completedState, false)
        }
        isHiddenState(hiddenState) -> {
            setReadyFlag(hiddenState, false)
        }
        isFinishedState(finishedState) && readBooleanState(readyBoolState) -> {
            setBooleanFlag(readyBoolState, false)
        }
        // Closing this state also puts the volume back to full (1f).
        isFinishedState(finishedState) && readBoolean(openBoolState) -> {
            writeBoolean(openBoolState, false)
            setFloatValue(volumeState, 1f)
        }
        // Auto-advance hides the visible state and marks finished and muted in one step, so the
        // next call lands in the finished branches.
        autoAdvance && getBooleanState(visibleState) -> {
            storeVisible(visibleState, false)
            setHasNextState(finishedState, true)
            setMutedState(mutedState, true)
        }
        stopRequested -> {
            setHasNextState(finishedState, false)
            setMutedState(mutedState, true)
            onAutoNextChange(false)
        }
        else -> {
            finishReset(
                player,
                onDone,
                pendingState,
                floatState,
                textState,
                episode,
                callback,
                itemState,
                otherState,
                repo,
                show,
                title,
                positionState,
                stateX,
            )
        }
    }
}

internal fun getVolumeHolder(state: MutableState<AspectMode>): AspectMode = getScaleState(state)

internal fun updateSession(state: MutableState<AnimeEpisodeReaction?>, value: AnimeEpisodeReaction?) {
    setSelectedOption(state, value)
}

internal fun canPlayNow(
    hasSource: Boolean,
    player: DramaPlayer,
    episode: AnimeEpisode,
    flag: Boolean,
    bufferingState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    completedState: MutableState<Boolean>,
    modeState: MutableState<PlaybackMode>,
    durationState: MutableState<Long?>,
    longValueState: MutableState<Long?>,
    openState: MutableState<Boolean>,
    queueState: MutableState<Any?>,
    playingState: MutableState<Boolean>,
): Boolean {
    // The argument names differ from the states passed. The result is true only if bufferingState
    // is true, hidden and completed are false, mode is None, both nullable longs and the queue are
    // null, not open, this episode is current, playing, not ended and flag is false.
    return canResumePlayback(
        hasSource = hasSource,
        prepared = isBufferingState(bufferingState),
        buffering = isHiddenState(hiddenState),
        loading = isCompletedState(completedState),
        failed = getBoostState(modeState) != PlaybackMode.None,
        seeking = readLong(durationState) != null,
        finished = readLongValue(longValueState) != null,
        stopped = readOpen(openState),
        switching = getQueueState(queueState) != null,
        ready = player.isCurrentEpisode(episode.id),
        playing = isPlayingState(playingState),
        ended = player.player.playbackState == Player.STATE_ENDED,
        autoPlay = flag,
    )
}

internal fun getSessionValue(state: MutableState<AnimeEpisodeReaction?>): AnimeEpisodeReaction? = state.value

internal fun processTrackState(
    player: DramaPlayer,
    sourceReady: Boolean,
    episode: AnimeEpisode,
    flag: Boolean,
    bufferingState: MutableState<Boolean>,
    hiddenState: MutableState<Boolean>,
    completedState: MutableState<Boolean>,
    modeState: MutableState<PlaybackMode>,
    durationState: MutableState<Long?>,
    longValueState: MutableState<Long?>,
    openState: MutableState<Boolean>,
    queueState: MutableState<Any?>,
    playingState: MutableState<Boolean>,
    enabledState: MutableState<Boolean>,
    textState: MutableState<String>,
    itemState: MutableState<TrackSnapshot?>,
    scaleState: MutableFloatState,
) {
    if (!canPlayNow(
            sourceReady,
            player,
            episode,
            flag,
            bufferingState,
            hiddenState,
            completedState,
            modeState,
            durationState,
            longValueState,
            openState,
            queueState,
            playingState,
        )
    ) return
    // Pending text is cleared before the seek so it is not shown against the new position.
    if (isEnabledState(enabledState)) {
        setTextValueState(textState, "")
        setEnabledState(enabledState, false)
    }
    val next = resolveNextState(
        current = getItem(itemState),
        scale = readScale(scaleState),
    )
    // The item is stored before seeking, so the new snapshot is already in place when the seek
    // starts.
    setItemState(itemState, next.item)
    player.player.seekTo(next.positionMs)
}

internal fun isLoading(state: MutableState<Boolean>): Boolean = getBooleanFlag(state)

fun playWithRetry(
    dramaPlayer: DramaPlayer,
    repository: AnimeRepository,
    notifyLoading: Boolean,
    onLoadingChanged: (Boolean) -> Unit,
    onLoginRequired: (() -> Unit)?,
    player: ExoPlayer,
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    playbackMode: MutableState<PlaybackMode>,
    preferredQuality: MutableState<PreferredQuality?>,
    pendingPlayWhenReady: MutableState<Boolean?>,
    mediaReady: MutableState<Boolean>,
    hintText: MutableState<String?>,
    hintShownAt: MutableLongState,
    hintPinned: MutableState<Boolean>,
    hintVersion: MutableIntState,
    queueLoadToken: MutableIntState,
    episode: AnimeEpisode,
    client: AnimeClient,
    sourceKey: String,
    consecutiveErrorCount: MutableIntState,
    pendingLoad: State<Boolean>,
    error: MutableState<TrackInfo?>,
    freeze: MutableState<Boolean>,
    index: Int,
) {
    // A VIP-gated index never reaches the preload below. Without a session only the login callback
    // runs; with one, the index's quality is selected and the media is marked ready.
    if (dramaPlayer.isVipRequired(index)) {
        loading.value = false
        playbackMode.value = PlaybackMode.None
        if (repository.session == null) {
            if (notifyLoading) onLoadingChanged(false)
            onLoginRequired?.invoke()
        } else {
            preferredQuality.value = dramaPlayer.qualityForIndex(index)
            // A null here clears any play-when-ready request queued by an earlier load, so it
            // can't fire on this one.
            pendingPlayWhenReady.value = null
            if (notifyLoading) onLoadingChanged(false)
            player.pause()
            mediaReady.value = true
        }
        return
    }
    // A non-null reason means this index can't be preloaded. The reason is shown as a hint and
    // nothing is launched.
    dramaPlayer.describeQuality(index)?.let { reason ->
        showHint(hintText, hintShownAt, hintPinned, hintVersion, reason)
        return
    }
    // The token is captured before launching. A load started later changes it, which marks this
    // coroutine's failure as stale.
    val previousVersion = queueLoadToken.intValue
    scope.launch {
        try {
            dramaPlayer.preloadQuality(index)
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Exception) {
            // Failures of an episode or load that is no longer current are ignored.
            if (!dramaPlayer.isCurrentEpisode(episode.id) || previousVersion != queueLoadToken.intValue) return@launch

            // Only failures that convert to retry info are recorded against sourceKey and counted.
            // Every other failure goes straight to the error mapping.
            cause.toRetryInfo()?.let { retryInfo ->
                val outcome = client.recordFailure(sourceKey, retryInfo)
                consecutiveErrorCount.intValue = consecutiveErrorCount.intValue + 1
                // The cooldown hint is extra. The error below is still set and playback still
                // frozen.
                if (outcome.cooldownActive) {
                    showHint(
                        hintText,
                        hintShownAt,
                        hintPinned,
                        hintVersion,
                        Strings.text("player_err_retry_cooldown_hint", outcome.cooldownRemaining),
                    )
                }
            }

            // The mapper is told whether the episode has more than one line, e.g. 2 lines gives
            // true and 1 line gives false.
            error.value = ErrorHandler2.mapThrowable(
                cause = cause,
                wasLoggedInWithVip = pendingLoad.value,
                hasMultipleQualities = episode.lines.size > 1,
            )
            freeze.value = true
        }
    }
}


fun getScaleState(aspectMode: MutableState<AspectMode>): AspectMode = aspectMode.value

fun setSelectedOption(selectedOption: MutableState<AnimeEpisodeReaction>, reaction: AnimeEpisodeReaction) {
    selectedOption.value = reaction
}


fun applyPendingSeek(dramaPlayer:DramaPlayer, mediaReady:Boolean, episode:AnimeEpisode, progressAttached:Boolean, progress1:MutableState<Boolean>, progress2:MutableState<Boolean>, progress3:MutableState<Boolean>, progress4:MutableState<Boolean>, progress5:MutableState<Boolean>, progress6:MutableState<Boolean>, progress7:MutableState<Boolean>, progress8:MutableState<Boolean>, progress9:MutableState<Boolean>, pendingLoad:MutableState<Boolean>, pendingSeek:MutableFloatState) {
    if (!canPlayNow(mediaReady, dramaPlayer, episode, progressAttached, progress1, progress2, progress3, progress4, progress5, progress6, progress7, progress8, progress9)) return
    setBoolState(pendingLoad, true)
    dramaPlayer.player.setPlaybackSpeed(pendingSeek.readScale().clampMinZoom())
}
fun setScaleState(state: MutableState<AspectMode>, value: AspectMode) { setScaleState2(state, value) }

/**
 * Initial: 35% of the speed, e.g. 400 gives 140. Otherwise 55%, raised to at least 112 and then
 * capped at the speed itself. For example, 400 gives 220 and 150 gives 112. Because the cap is
 * applied last, any speed below 112 returns that speed, e.g. 100 gives 100.
 */
fun computeBoostScale(currentSpeed: Float, isInitial: Boolean): Float =
    if (isInitial) {
        (currentSpeed * 0.35f).dp.value
    } else {
        (currentSpeed * 0.55f).dp.coerceAtLeast(112.dp).coerceAtMost(currentSpeed.dp).value
    }

/**
 * Boost is turned off and the snapshot and original speed are updated before the player gets the
 * new speed.
 */
fun applyBoostVolume(player: ExoPlayer, boostMode: MutableState<Boolean>, playbackSnapshot: MutableState<TrackSnapshot>, originalSpeed: MutableFloatState, currentSpeed: Float) {
    setBoolState(boostMode, false)
    setItemState(playbackSnapshot, getItem(playbackSnapshot).scaleState(currentSpeed))
    originalSpeed.writeScale(currentSpeed)
    player.setPlaybackSpeed(currentSpeed)
}

fun switchToLine(scope: PlaybackScope, episode: AnimeEpisode, dramaPlayer: DramaPlayer, hintText: MutableState<String?>, hintShownAt: MutableLongState, hintPinned: MutableState<Boolean>, hintVersion: MutableIntState) {
    // The current line comes from the scope's override first, then the player's line, then the
    // episode's first line. An episode with no lines yields null.
    val currentLineId = scope[episode.id] ?: dramaPlayer.getLineId(episode.id) ?: episode.lines.firstOrNull()?.id
    // When nextLine finds no next line, nothing changes and no hint is shown.
    val nextLineInfo = nextLine(episode.lines, currentLineId) ?: return
    scope[episode.id] = nextLineInfo.id
    showHint(hintText, hintShownAt, hintPinned, hintVersion, Strings.text("player_err_switched_line", lineDisplayName(nextLineInfo.name)))
}
fun getPlaybackState(state: MutableState<DanmakuSettingsState>): DanmakuSettingsState = getPlaybackStateValue(state)

/**
 * A disabled snapshot is returned unchanged. The two locked branches force exactly 2.0 or 1.0 and
 * are the only ones that set scale and a mode. Any other enabled case disables the snapshot at its
 * current speed. The second flag stays set only for auto boost at a speed within 0.01 of 2.0.
 */
fun toggleBoostMode(playbackSnapshot: TrackSnapshot, isLongPressOrFling: Boolean): DiskStore {
    return if (!playbackSnapshot.isEnabled) {
        DiskStore(playbackSnapshot, playbackSnapshot.speed)
    } else if (isLongPressOrFling && playbackSnapshot.isLocked && playbackSnapshot.restoreMode == RestoreMode.Lock2x) {
        DiskStore(
            track = TrackSnapshot(false, true, 2.0f, 2.0f),
            speed = 2.0f, scale = 2.0f, mode = BoostMode.Locked2x
        )
    } else if (isLongPressOrFling && playbackSnapshot.isLocked && playbackSnapshot.restoreMode == RestoreMode.Restore1x) {
        DiskStore(
            track = TrackSnapshot(false, false, 1.0f, 1.0f),
            speed = 1.0f, scale = 1.0f, mode = BoostMode.Restored1x
        )
    } else {
        DiskStore(
            track = TrackSnapshot(
                false,
                playbackSnapshot.isAutoBoost && playbackSnapshot.speed.isNormalSpeed(),
                playbackSnapshot.speed,
                playbackSnapshot.speed
            ),
            speed = playbackSnapshot.speed
        )
    }
}
/**
 * The mode is stored by its storageValue under "anime_video_aspect_mode".
 * SharedPreferences.apply() writes asynchronously. The hint lasts 2000 ms.
 */
fun saveAspectMode(sharedPreferences:SharedPreferences, aspectMode:MutableState<AspectMode>, hintText:MutableState<String?>, hintShownAt:MutableLongState, hintPinned:MutableState<Boolean>, hintVersion:MutableIntState, mode:AspectMode) {
    setScaleState2(aspectMode, mode)
    sharedPreferences.edit().putString("anime_video_aspect_mode", mode.storageValue).apply()
    showHint(hintText, hintShownAt, hintPinned, hintVersion, Strings.text("anime_aspect_hint", Strings.text(mode.labelKey)), 2000L)
}

fun setScaleState2(state: MutableState<AspectMode>, value: AspectMode) { state.value = value }

fun handleMenuAction(onLoginRequired: (() -> Unit)?, dramaPlayer: DramaPlayer, error: MutableState<TrackInfo?>, client: AnimeClient, sourceKey: String, repository: AnimeRepository, episode: AnimeEpisode, scope: PlaybackScope, queueLoadToken: MutableIntState, consecutiveErrorCount: MutableIntState, retryInFlight: MutableIntState, loading: MutableState<Boolean>, started: MutableLongState, hideLoading: MutableState<Boolean>, queueInitialLoad: MutableIntState, mediaReady: MutableState<Boolean>, playbackReady: MutableState<Boolean>, loadingVersion: MutableState<Boolean>, pendingHint: MutableState<String?>, preparedEpisodeId: MutableLongState, freeze: MutableState<Boolean>, retrying: MutableIntState, playing: MutableState<Boolean>) {
    // While an error is present the action never toggles playback. A restricted error does
    // nothing, a login error asks for login, and anything else retries.
    error.getQueueState()?.let { state ->
        when (state.status) {
            TrackStatus.RESTRICTED -> return
            TrackStatus.LOGIN -> onLoginRequired?.invoke()
            else -> attemptRetry(client, sourceKey, repository, episode, scope, error, queueLoadToken, consecutiveErrorCount, retryInFlight, loading, started, hideLoading, queueInitialLoad, mediaReady, playbackReady, dramaPlayer, loadingVersion, pendingHint, preparedEpisodeId, freeze, retrying)
        }
        return
    }
    setRetryState(playing, !isPlayingState(playing))
    // This runs only when the toggle just turned playing on and the player reports STATE_ENDED.
    if (isPlayingState(playing) && dramaPlayer.player.playbackState == Player.STATE_ENDED) {
        dramaPlayer.player.seekTo(0L)
    }
    dramaPlayer.updateVolume()
}

fun setPlaybackState(state: MutableState<DanmakuSettingsState>, value: DanmakuSettingsState) { setPlaybackValue(state, value) }

/**
 * Boost is allowed when the width exceeds the speed. On the initial pass in landscape, a width of
 * at least 600 is also enough, e.g. width 700 with speed 800 passes.
 */
fun shouldAutoBoost(isBoostMode: Boolean, isVertical: Boolean, availableWidth: Float, currentSpeedFloat: Float, isInitial: Boolean): Boolean {
    if (isBoostMode.not()) return false
    if (availableWidth > currentSpeedFloat) return true
    return isInitial && isVertical.not() && availableWidth >= 600f
}

/**
 * Pending state is applied and the load attempted before the freeze is lifted. The player is
 * stopped before the dismiss callback runs last.
 */
fun finishReset(dramaPlayer: DramaPlayer, onDialogDismiss: () -> Unit, pendingLoad: MutableState<Boolean>, pendingSeek: MutableFloatState, pendingSpeed: MutableState<Boolean>, episode: AnimeEpisode, onProgress: (Long, Long) -> Unit, retryInFlight: MutableState<Boolean>, queueInitialLoad: MutableState<Boolean>, repository: AnimeRepository, title: AnimeTitle, entity: Show, dismissed: MutableLongState, freeze: MutableState<Boolean>) {
    applyPendingState(dramaPlayer, pendingLoad, pendingSeek, pendingSpeed)
    loadIfReady(dramaPlayer, episode, onProgress, retryInFlight, queueInitialLoad, repository, title, entity, dismissed)
    setRetryState(freeze, false)
    dramaPlayer.pauseAndStop()
    onDialogDismiss()
}

fun getPlaybackStateValue(state: MutableState<DanmakuSettingsState>): DanmakuSettingsState = state.value

/**
 * Fling updates are ignored while the snapshot is disabled.
 */
fun updateBoost(deltaY: Float, track: MutableState<TrackSnapshot>, flingThreshold: Float, flingVelocityThreshold: Float) {
    if (!getItem(track).isEnabled) return
    setItemState(track, getItem(track).updateFlingState(flingThreshold, flingVelocityThreshold, deltaY))
}

fun setLoadingFlag2(state: MutableState<Boolean>, value: Boolean) { state.storeVisible(value) }

fun startCasting(casting:Boolean, player:ExoPlayer, onCastingChanged:(Boolean)->Unit, dramaPlayer:DramaPlayer, pendingLoad:MutableState<Boolean>, pendingSeek:MutableFloatState, pendingSpeed:MutableState<Boolean>, playerError:MutableState<Boolean>, mediaReady:MutableState<Boolean>, error:MutableState<PlaybackMode>) {
    applyPendingState(dramaPlayer, pendingLoad, pendingSeek, pendingSpeed)
    playerError.writeDismissed(false)
    mediaReady.storeActive(casting.not())
    error.writeEvent(PlaybackMode.Cast)
    player.pause()
    if (mediaReady.readPaused()) onCastingChanged(true)
}
fun setPlaybackValue(state: MutableState<DanmakuSettingsState>, value: DanmakuSettingsState) { state.value = value }

fun getBoostDelay(dramaPlayer:DramaPlayer, episode:AnimeEpisode, favorite:MutableState<Boolean>, preparedEpisodeId:MutableState<Long?>, startedEpisodeId:MutableLongState):Long = resolvePosition(dramaPlayer, episode, favorite, preparedEpisodeId, startedEpisodeId)

/**
 * True only within 0.01 of 2.0, e.g. 2.005 passes and 2.02 fails. NaN and infinities are rejected
 * first.
 */
fun Float.isNormalSpeed(): Boolean = !isInfinite() && !isNaN() && abs(this - 2.0f) < 0.01f

/**
 * Only the two locked outcomes carry a scale, so originalSpeed is left alone otherwise. They are
 * also the only outcomes that show a hint (1500 ms).
 */
fun applyBoostState(dramaPlayer:DramaPlayer, playbackSnapshot:MutableState<TrackSnapshot>, originalSpeed:MutableFloatState, hintText:MutableState<String?>, hintShownAt:MutableLongState, hintPinned:MutableState<Boolean>, hintVersion:MutableIntState) {
    if (!getItem(playbackSnapshot).isEnabled) return
    val new = toggleBoostMode(getItem(playbackSnapshot), isLongPressOrFling = true)
    setItemState(playbackSnapshot, new.track)
    new.scale?.let { originalSpeed.writeScale(it) }
    dramaPlayer.player.setPlaybackSpeed(new.speed)
    val hint = when (new.mode) {
        BoostMode.Locked2x -> Strings.text("play_boost_locked_2x")
        BoostMode.Restored1x -> Strings.text("play_boost_restored_1x")
        else -> null
    }
    if (hint != null) {
        showHint(hintText, hintShownAt, hintPinned, hintVersion, hint, 1500L, true)
    }
}

fun resetPlayerState(isPlaying: Boolean, playWhenReady: Boolean, onPlayingEnded: (Boolean) -> Unit, track: MutableState<Boolean>, retrying: MutableState<Boolean>, remaining: MutableState<Boolean>, playbackSnapshot: MutableState<Boolean>, playing: MutableState<Boolean>, showError: MutableState<Boolean>, showControls: MutableState<Boolean>, originalSpeed: MutableFloatState, showDialog: MutableState<Boolean>, showCastDeviceDialog: MutableState<Boolean>, dramaPlayer: DramaPlayer, onDialogDismiss: () -> Unit, pendingSpeed: MutableState<Boolean>, speedEventVersion: MutableFloatState, lastProgressValue: MutableState<Boolean>, episode: AnimeEpisode, onProgress: (Long, Long) -> Unit, initialProgressApplied: MutableState<Boolean>, initialInfo: MutableState<Boolean>, repository: AnimeRepository, title: AnimeTitle, entity: Show, dismissed: MutableLongState, showTransition: MutableState<Boolean>) { updatePlaybackState(isPlaying, playWhenReady, onPlayingEnded, track, retrying, remaining, playbackSnapshot, playing, showError, showControls, originalSpeed, showDialog, showCastDeviceDialog, dramaPlayer, onDialogDismiss, pendingSpeed, speedEventVersion, lastProgressValue, episode, onProgress, initialProgressApplied, initialInfo, repository, title, entity, dismissed, showTransition) }

private const val FRAME_REFERENCE_DP = 64f

/**
 * Passes every argument unchanged and in the same order to playWithRetry. Keep this parameter list
 * in step with that function.
 */
fun initPlayer(
    episodePlayer: DramaPlayer,
    repository: AnimeRepository,
    qurulity: Boolean,
    dispatchEvent: (PlaybackMode) -> Unit,
    startLoad: () -> Unit,
    player: ExoPlayer,
    scope: CoroutineScope,
    episodeTitleState: MutableState<String>,
    sourceState: MutableState<String>,
    errorState: MutableState<Boolean>,
    cancelLooperState: MutableState<Boolean>,
    pendingSeekState: MutableState<Boolean>,
    lineMismatchState: MutableState<Boolean>,
    playbackState: MutableLongState,
    panelState: MutableState<Boolean>,
    selectedState: MutableIntState,
    episodeCount: MutableIntState,
    episode: AnimeEpisode,
    anime: AnimeClient,
    episodeId: String,
    retryState: MutableIntState,
    playerSpeedState: State<*>,
    isCasting: MutableState<Long>,
    progressState: MutableState<Long>,
    index: Int,
) {

    playWithRetry(
        episodePlayer,
        repository,
        qurulity,
        dispatchEvent,
        startLoad,
        player,
        scope,
        episodeTitleState,
        sourceState,
        errorState,
        cancelLooperState,
        pendingSeekState,
        lineMismatchState,
        playbackState,
        panelState,
        selectedState,
        episodeCount,
        episode,
        anime,
        episodeId,
        retryState,
        playerSpeedState,
        isCasting,
        progressState,
        index,
    )
}

fun readPlaybackInfo(state: MutableState<DanmakuItem>): DanmakuItem = state.value

fun applyPlayerSpeed(
    player: ExoPlayer,
    onSpeedChanged: MutableState<EpisodePlayerController>,
    onInput: MutableState<Float>,
    panelState: MutableFloatState,
    speed: Float,
) {

    applyBoostVolume(player, onSpeedChanged, onInput, panelState, speed)
}

fun updatePlayback(
    warmed: Boolean,
    originalUrl: ExoPlayer,
    cacheEpisode: (Long) -> Unit,
    hideGestureIdle: DramaPlayer,
    delayState: MutableState<Boolean>,
    refreshEpoch: MutableFloatState,
    overrideState: MutableState<Boolean?>,
    onSeek: MutableState<Long>,
    panelState: MutableState<Boolean>,
    viewportSize: MutableState<Long>,
) {

    startCasting(warmed, originalUrl, cacheEpisode, hideGestureIdle, delayState, refreshEpoch, overrideState, onSeek, panelState, viewportSize)
}

/**
 * Pulls a frame up above its footer. The footer plus FRAME_REFERENCE_DP forms a buffer, and the
 * offset minus that buffer is floored at 48dp. For example, offset 300dp and footer 40dp give a
 * buffer of 104dp and a base of 196dp.
 */
fun computeScrollOffset(offset: Dp, frame: WatchVideoFrame): Dp {
    val footerBuffer = frame.footer + FRAME_REFERENCE_DP.dp
    val baseOffset = (offset - footerBuffer).coerceAtLeast(48.dp)
    // With fit set, the result is the lower of the base and the midpoint of offset and height plus
    // 12dp. With offset 300dp and height 200dp the midpoint is 262dp, so 196dp wins. This branch
    // can go below the 48dp floor, for example offset 60dp and height 0 give 42dp.
    return if (frame.fit) {
        val center = (offset + frame.height) / 2 + 12.dp
        center.coerceAtMost(baseOffset)
    } else {
        baseOffset
    }
}

fun persistSettings(
    preferences: SharedPreferences,
    onSpeedChanged: MutableState<EpisodePlayerController>,
    onInput: MutableState<Float>,
    pageTitle: MutableLongState,
    showSettingsDialog: MutableState<Boolean>,
    qurulity: MutableIntState,
    flag: AspectMode,
) {
    saveAspectMode(preferences, onSpeedChanged, onInput, pageTitle, showSettingsDialog, qurulity, flag)
}

fun storeCounter(
    state: MutableIntState,
    value: Int
) {
    writeCounter(state, value)
}

fun readModeValue(
    state: MutableState<Any?>
): Pair<*, *> {
    return readModeState(state)
}

fun writeModeState(
    state: MutableState<Any?>,
    mode: Pair<*, *>
) {
    writeModeValue(state, mode)
}

fun storeSnapshot(
    state: MutableState<Any?>,
    snapshot: DanmakuItem
) {
    writeSnapshot(state, snapshot)
}

fun readTransform(
    state: MutableState<Any?>
): ErrorInfo {
    return readTransformValue(state)
}

fun storeVisible(
    state: MutableState<Any?>,
    visible: Boolean
) {
    writeVisible(state, visible)
}

fun storeTransform(
    state: MutableState<Any?>,
    transform: ErrorInfo
) {
    writeTransform(state, transform)
}

fun storeCarousel(
    state: MutableState<Any?>,
    carousel: CacheEntry
) {
    writeCarousel(state, carousel)
}

fun writeEnabled(
    state: MutableState<Boolean?>,
    enable: Boolean
) {
    writeEnabledOverrideState(state, enable)
}

fun writeSnapshot(state: MutableState<Any?>, snapshot: DanmakuItem) {
    state.value = snapshot
}

fun readCarousel(state: MutableState<Any?>): CacheEntry {
    return readCarouselValue(state)
}

fun writeCarousel(state: MutableState<Any?>, carousel: CacheEntry) {
    state.value = carousel
}

/**
 * Throws if the state holds anything other than a CacheEntry, including null.
 */
fun readCarouselValue(state: MutableState<Any?>): CacheEntry {
    return state.value as CacheEntry
}

fun writeTransform(state: MutableState<Any?>, transform: ErrorInfo) {
    state.value = transform
}

fun writeVisible(state: MutableState<Any?>, visible: Boolean) {
    state.value = visible
}

/**
 * Throws if the state holds anything other than an ErrorInfo, including null.
 */
fun readTransformValue(state: MutableState<Any?>): ErrorInfo {
    return state.value as ErrorInfo
}

/**
 * Throws if the state holds anything other than a Pair.
 */
fun readModeState(state: MutableState<Any?>): Pair<*, *> {
    return state.value as Pair<*, *>
}

fun writeModeValue(state: MutableState<Any?>, mode: Pair<*, *>) {
    state.value = mode
}

fun getSnapshot(
    state: MutableState<DanmakuItem>
): DanmakuItem {
    return readPlaybackInfo(state)
}

fun handleTouch(
    episodePlayer: DramaPlayer,
    onReset: MutableState<Float>,
    pendingSeek: MutableFloatState,
    movementY: MutableState<Long>,
    mismatchState: MutableLongState,
    reachEndState: MutableState<Float>,
    playingState: MutableIntState,
) {

    applyBoostState(episodePlayer, onReset, pendingSeek, movementY, mismatchState, reachEndState, playingState)
}

fun dispatchGesture(
    episodePlayer: DramaPlayer,
    fullscreenEnabled: () -> Unit,
    episodeTitleState: MutableState<String>,
    scaleState: MutableFloatState,
    panelState: MutableState<Boolean>,
    episode: AnimeEpisode,
    playPrevious: (Int, Boolean) -> Unit,
    menuState: MutableState<Boolean>,
    gestureState: MutableState<GestureState>,
    repository: AnimeRepository,
    show: Show,
    anime: AnimeTitle,
    episodeState: MutableLongState,
    onStateFlag: MutableState<Boolean>,
) {
    finishReset(episodePlayer, fullscreenEnabled, episodeTitleState, scaleState, panelState, episode, playPrevious, menuState, gestureState, repository, show, anime, episodeState, onStateFlag)
}

/**
 * True only when seeking and commit hold and allIdleFlags accepts the other seven. The arguments
 * go in declaration order, so retry fills its first slot, which must be true, and the next six
 * must be false.
 */
fun allConditionsMet(
    seeking: Boolean,
    retry: Boolean,
    switching: Boolean,
    waiting: Boolean,
    cancel: Boolean,
    loading: Boolean,
    paused: Boolean,
    deleteEntries: Boolean,
    commit: Boolean,
): Boolean {
    return seeking && commit && allIdleFlags(retry, switching, waiting, cancel, loading, paused, deleteEntries)
}

/**
 * True only when active holds and all seven other flags are false.
 */
fun allClearFlags(
    active: Boolean,
    retry: Boolean,
    switching: Boolean,
    waiting: Boolean,
    cancel: Boolean,
    loading: Boolean,
    paused: Boolean,
    hit: Boolean,
): Boolean {
    return active && !retry && !switching && !waiting && !cancel && !loading && !paused && !hit
}

/**
 * A null input counts as true.
 */
fun isNotFalse(
    state: Boolean?
): Boolean {
    return state != false
}

/**
 * Resolves the insets to fixed pixel values for the given density and layout direction. The result
 * does not follow later changes to edge.
 */
fun combineEdges(
    edge: WindowInsets,
    one: Density,
    two: LayoutDirection
): WindowInsets {
    return WindowInsets(edge.getLeft(one, two), edge.getTop(one), edge.getRight(one, two), edge.getBottom(one))
}

/**
 * Leaves the snapshot untouched while it is disabled or its mode is None. Otherwise active becomes
 * true for Lock2x on a fling at or below minus the threshold, and for Restore1x on one at or above
 * plus the threshold.
 */
fun updateFlingState(
    current: TrackSnapshot,
    velocityX: Float,
    movementThreshold: Float,
    moveTo: Float,
): TrackSnapshot {
    if (!current.enabled) return current
    if (current.mode == RestoreMode.None) return current

    val abs = coerceZoom(movementThreshold, moveTo)
    val flag = when (current.mode) {
        RestoreMode.Lock2x -> velocityX <= -abs
        RestoreMode.Restore1x -> velocityX >= abs
        RestoreMode.None -> false
    }
    // Hands back the same instance when active would not change, so no copy is made.
    return if (flag == current.active) {
        current
    } else {
        current.copy(active = flag)
    }
}

/**
 * The threshold is twice maxZoom or minZoom, whichever is larger, capped at 1.0. For example (0.3,
 * 0.5) gives 0.6, and (0.7, 0.2) gives 1.4, capped to 1.0.
 */
fun coerceZoom(maxZoom: Float, minZoom: Float): Float = maxOf(maxZoom * 2.0f, minZoom).coerceAtMost(1.0f)

/**
 * An enabled snapshot passes through unchanged along with its own value. Otherwise a fresh
 * snapshot is built from speed.
 */
fun resolveNextState(current: TrackSnapshot, speed: Float): DiskStore {
    if (current.enabled) return DiskStore(current, current.value)

    val active = current.locked && isNormalSpeed(speed)
    // Because active already requires isNormalSpeed(speed), flag is true exactly when
    // isNormalSpeed(speed) is false, and locked never changes it.
    val flag = !(active || isNormalSpeed(speed))
    val mode = if (flag) RestoreMode.Lock2x else RestoreMode.Restore1x
    // When flag holds, Lock2x stores speed raised to at least 2.0, so 1.5 becomes 2.0 and 3.0
    // stays 3.0. Otherwise speed is kept as is.
    val scaleAccum = if (!flag) speed else clampMinZoom(speed)
    val snapshot = TrackSnapshot(true, active, speed, scaleAccum, mode, false)
    return DiskStore(snapshot, scaleAccum)
}

fun scaleState(current: TrackSnapshot, speed: Float): TrackSnapshot {
    return TrackSnapshot(false, current.locked && isNormalSpeed(speed), speed, speed)
}

fun readGestureState(state: MutableState<GestureState>): GestureState {
    return state.value
}

fun getGesture(state: MutableState<GestureState>): GestureState {
    return readGestureState(state)
}

fun writeGestureValue(state: MutableState<GestureState>, gesture: GestureState) {
    state.value = gesture
}

fun storeGesture(state: MutableState<GestureState>, gesture: GestureState) {
    writeGestureValue(state, gesture)
}
