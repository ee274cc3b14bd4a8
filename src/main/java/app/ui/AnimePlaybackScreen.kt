/*
 * Builds the full-screen anime episode player: it picks the requested episode, creates one shared
 * player per series, and keeps a large set of Compose states that both the effects here and the
 * playback content read and write. Control runs one way. Keyed effects load and preload episodes,
 * charge and refresh the watch quota, poll position for skip rules, save history and upload
 * progress, report now-playing status and react to lifecycle events. Callbacks that outlive a
 * composition, such as lifecycle observers and the clock and back hooks, go through
 * rememberUpdatedState so they always see the latest states. When the screen leaves composition,
 * the player is saved, stopped and released, and the hooks handed to the caller are cleared.
 */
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
import app.media.fetchEpisodeInfo
import app.media.fetchQuotaConfig
import app.media.syncLibrary
import app.media.uploadProgress
import app.media.watchQuota
import com.eldetor.app.MainActivity
import kotlin.math.abs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
    seriesId: String = title.card.id,
    autoPlay: Boolean = false,
    panelState: SeriesPanelState = remember(api, title.card.id) { SeriesPanelState() },
    seriesUpdatedAt: Long = title.updatedAt,
    externallyControlled: Boolean = false,
    highlightComment: DanmakuComment? = null,
    highlightAtMs: Long = 0L,
    onEpisodeAction: ((String) -> Unit)? = null,
) {
    // 当前选集对象
    val episode = title.episodes.firstOrNull { it.id == episodeId && it.lines.isNotEmpty() }
    // An episode counts only if its id matches and it has at least one line, so an id with no
    // lines also closes the screen; the return happens before any other state is created for this
    // composition.
    if (episode == null) {
        // 没有可播放的选集时直接关闭
        LaunchedEffect(Unit) { onClose() }
        return
    }

    val context = LocalContext.current
    // Walks the ContextWrapper chain through baseContext until a non-wrapper yields null and ends
    // the sequence, and keeps the first Activity found, or null if there is none.
    val activity = remember(context) {
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
    }
    val mainActivity = activity as? MainActivity
    val inPip = mainActivity?.hasEnteredPip() == true
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val scope = rememberCoroutineScope()
    val online = rememberNetworkAvailable()
    val exitPlayback = LocalExitPlayback.current

    // Keyed on episodeId, so each new episode starts from its own start position; a negative start
    // is clamped, for example -500 becomes 0.
    val resumePositionState = remember(episodeId) { mutableLongStateOf(startPositionMs.coerceAtLeast(0L)) }
    val initialLine = lines[episode.id]
    // Seeded once per episode from the line map; later writes to the map do not replace this value
    // until the episode changes.
    val currentLineState = remember(episode.id) { mutableStateOf(initialLine) }

    // 解析播放源时把线路 id 写回结果及其各个清晰度
    val video = remember(api, title.card.id) {
        // The resolver reads the chosen line id for the episode and turns a null failed URL into
        // an empty string. When a line id is set, it writes that id into the resolved source and
        // into every object in its variants array, so each quality choice keeps the line it came
        // from. With no line id, the source passes through untouched.
        DramaPlayer(context, lines::get) { id, failedURL, forceRefresh, isActive ->
            val lineId = lines[id]
            val source = api.resolveSource(id, lineId, forceRefresh, failedURL.orEmpty(), isActive)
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
    // The player is shared across episodes of the same series, because the DramaPlayer is
    // remembered on api and the series id only.
    val player = video.player
    val barStyle = LocalBarAppearance.current
    val barAppearance = remember { BarAppearance(true, onChange = {}) }

    // States keyed on episode.id reset on every episode switch, while unkeyed ones such as speed,
    // volume, lock and panel flags carry over to the next episode.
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
    val portraitFullscreenState = remember { mutableStateOf(false) }

    // A smallest width of 600 dp or more counts as a tablet, whichever way the device is turned.
    val isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600
    val windowSize = LocalWindowSize.current
    val tabletLandscape = isTablet && windowSize.width > windowSize.height
    // Phones leave immersive mode while the side panel is open; tablets stay immersive when the
    // window is wider than tall. For example, a tablet window of 1280x800 with the panel open is
    // still immersive, but a phone in landscape with the panel open is not.
    val immersive = landscape && (!sidePanelState.value || tabletLandscape)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val systemBarInsets = WindowInsets.systemBars
    val cutoutInsets = WindowInsets.displayCutout
    // Cleared whenever orientation, density, font scale or layout direction changes, so no layout
    // snapshot survives a geometry change.
    val layoutSnapshotState = remember(landscape, density.density, density.fontScale, layoutDirection) {
        mutableStateOf<Any?>(null)
    }
    val pausedState = remember { mutableStateOf(false) }
    val pendingResumeState = remember { mutableStateOf<Long?>(null) }
    val pendingSeekState = remember { mutableStateOf<Pair<String, Long>?>(null) }
    val sleepTimerPausedState = remember { mutableStateOf(false) }
    val activeDialogState = remember { mutableStateOf<Any?>(null) }
    val favoriteBusyState = remember(title.card.id) { mutableStateOf(false) }
    val hasSeasons = remember(title.episodes) { hasSeasons(title.episodes) }
    val episodeLabel = remember(episode, hasSeasons) { labelFor(episode, hasSeasons) }
    val nextEpisode = remember(title.episodes, episode.id) { findNextEpisode(title.episodes, episode.id) }
    val episodePanelState = remember { mutableStateOf(false) }
    val lockedState = remember { mutableStateOf(false) }
    val controlsVisibleState = remember { mutableStateOf(true) }
    val playRequestedState = remember(episodeId) { mutableStateOf(true) }
    // Seeded from the lifecycle's current state, then kept in step by the lifecycle observer
    // below.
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
    // A boost counts as active either from the boost flag or from an active gesture.
    val boosting = boostActiveState.value || gestureState.value.active
    val edgeSizePx = with(density) { 48.dp.toPx() }
    val seekStepState = remember(episode.id) { mutableIntStateOf(0) }
    val tapOffsetState = remember(episode.id) { mutableStateOf(Offset.Zero) }

    // 提示条
    val toastTextState = remember(episode.id) { mutableStateOf("") }
    val toastSeqState = remember(episode.id) { mutableIntStateOf(0) }
    val toastDurationState = remember(episode.id) { mutableLongStateOf(3000L) }
    val toastProminentState = remember(episode.id) { mutableStateOf(false) }
    val autoNextNoticeState = remember { mutableStateOf<String?>(null) }
    // Each new toast bumps the sequence number, which cancels any pending hide and restarts the
    // timer. A second toast shown one second into a 3000 ms toast therefore stays up for its own
    // full duration instead of vanishing early.
    LaunchedEffect(toastSeqState.intValue) {
        if (toastTextState.value.isNotEmpty()) {
            delay(toastDurationState.longValue)
            toastTextState.value = ""
            toastProminentState.value = false
        }
    }
    // Shows the auto-next notice only once the screen has moved to the episode it names, then
    // clears the marker so the notice is not shown again.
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
    // Wrapped in rememberUpdatedState so the lifecycle and dispose handlers, which are created
    // once, always release the boost using the current states.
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
    // Player settings are loaded once per context and are not reread when preferences change.
    val playerSettingsState = remember(context) { mutableStateOf(PlayerSettings.load(context)) }
    val appliedCommentState = remember(episode.id) { mutableStateOf<String?>(null) }

    // 外部指定的弹幕只定位一次，并确保弹幕开启
    LaunchedEffect(episode.id, highlightComment, highlightAtMs) {
        val comment = highlightComment ?: return@LaunchedEffect
        if (appliedCommentState.value == comment.id) return@LaunchedEffect
        appliedCommentState.value = comment.id
        focusedCommentState.value = comment
        if (!danmakuEnabledState.value) {
            danmakuEnabledState.value = true
            prefs.edit().putBoolean("danmaku_enabled", true).apply()
        }
    }

    // Each started episode resets the skip counter through the quota effect further down.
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
    // The quota key uses the line stored for this episode, or the episode's first line when none
    // is stored.
    val lineId = initialLine ?: episode.lines.firstOrNull()?.id
    val quotaKey = quotaKeyOf(episode.id, lineId)
    val quotaVersion = quotaVersionState.intValue
    val quotaTick = quotaTickState.longValue
    val remainingQuota = remember(quotaKey, quotaVersion, quotaTick) { quota.remaining(quotaKey) }
    // Refetches the quota configuration when the api or the rights version changes, then bumps the
    // version so every quota reader recomputes.
    LaunchedEffect(api, rightsVersion.intValue) {
        quota.update(api.fetchQuotaConfig())
        quotaVersionState.intValue += 1
    }
    // Moving to another episode or line drops a previous unlock, unless that unlock was granted
    // for the very same key.
    LaunchedEffect(quotaKey) {
        if (unlockedKeyState.value != quotaKey) {
            unlockedKeyState.value = null
            quotaUnlockState.intValue = -1
        }
    }
    // 配额重置时间到了就刷新剩余次数
    LaunchedEffect(quotaKey, quotaVersionState.intValue) {
        while (true) {
            val wait = quota.msUntilReset(quotaKey)
            if (wait <= 0L) return@LaunchedEffect
            delay(wait)
            quotaTickState.longValue += 1L
        }
    }

    // A VIP-only quality: a member's rights are checked again by a fresh answer (EntitlementRefreshAction;
    // the quality wanted is then taken when no longer VIP-only); a guest is asked to sign in.
    val route = LocalSubScreenRoute.current
    val rightsCheckState = remember(episode.id) { mutableStateOf<Boolean?>(null) }
    val wantedQualityState = remember(episode.id) { mutableStateOf<PreferredQuality?>(null) }
    // A non-empty member id counts as signed in. The chosen quality is stored as the wanted
    // quality before the refresh action runs, and that action is built and invoked right away.
    // Guests also get a login entry appended to the sub-screen route.
    val onVipQuality = { index: Int ->
        val member = api.memberId().isNotEmpty()
        wantedQualityState.value = video.qualityForIndex(index)
        rightsCheckState.value = member
        EntitlementRefreshAction(
            api, video, rightsCheckState, sidePanelState, toastTextState, activeDialogState, skipNoticeState, skipCountState,
            gestureState, episode, pausedState, pendingResumeState, resumePositionState, reloadTokenState, wantedQualityState,
        )()
        if (!member) route.value = route.value + "login"
    }

    // Kept updated so the settings policies and the lifecycle observer pause with the current
    // states when the sleep timer fires.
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
    val policies = rememberPlaybackSettings(title.card.id, latestPauseForTimer.value)
    // Rebuilt when the series' own ranges change, so an edit takes effect on the episode playing.
    val skipRules = remember(policies, episode.id, policies.customRanges()) { policies.skipRules() }
    val historyItem = remember(title) { historyItemOf(title) }

    // 小窗 / 画中画
    val canEnterPip = foregroundState.value && !externallyControlled && errorState.value == null &&
        !pausedState.value && modeState.value != PlaybackMode.Cast && video.isLoaded(episode.id)
    // Automatic entry additionally needs the mini-player preference, a play request and
    // playWhenReady on the player.
    val autoEnterPip = miniEnabledState.value && canEnterPip && playRequestedState.value && player.playWhenReady
    val enterPip = rememberEnterPip(mainActivity, player, autoEnterPip) {
        restorePlayback(
            exitPlayback, video, errorState, quota, quotaKey, api, episode, lines, quotaUnlockState,
            reloadTokenState, quotaVersionState, toastTextState, toastDurationState, toastProminentState,
            toastSeqState, unlockedKeyState, loadPhaseState, pausedState, pendingResumeState,
            resumePositionState, skipNoticeState, skipCountState, playRequestedState,
        )
    }

    // Landscape is locked only while immersive, and never while casting or under external control.
    val lockLandscape = immersive && modeState.value != PlaybackMode.Cast && !externallyControlled
    LandscapeOrientationEffect(
        lockLandscape,
        activity,
        sidePanelState.value || modeState.value == PlaybackMode.Cast || externallyControlled,
    )
    // Only applies with the side panel open in landscape when not casting. The settings panel uses
    // the bar style's colour and icon choice; any other panel gets a transparent bar with the
    // first flag always true.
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
        // Adds the flag only if the window exists and the bit is not already set; 0x80 and 128 are
        // the same bit. Dispose clears it only when this effect added it, so a flag set elsewhere
        // is left alone.
        val added = keepScreenOn && window != null && (window.attributes.flags and 0x80) == 0
        if (added && window != null) {
            window.addFlags(128)
        }
        onDispose {
            if (added) window?.clearFlags(128)
        }
    }

    DisposableEffect(prefs) {
        // Keeps the danmaku, mini-player and aspect-mode states in step with preference writes
        // made anywhere, using the same defaults as the initial reads.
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

    // Any change in the computed value relaunches syncPlayback on the player.
    val keepPlaying = shouldKeepPlaying(
        foregroundState.value,
        playRequestedState.value,
        externallyControlled,
        pausedState.value,
        modeState.value == PlaybackMode.Cast,
    )
    // Local playback counts as requested only when play is requested, the screen is not externally
    // controlled, not paused and not casting.
    val latestLocalPlaybackRequested = rememberUpdatedState {
        playRequestedState.value && !externallyControlled && !pausedState.value &&
            modeState.value != PlaybackMode.Cast
    }
    LaunchedEffect(video, keepPlaying) {
        video.syncPlayback()
    }
    // Kept updated so the stop and dispose handlers save progress for the episode that is current
    // at that moment.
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
        // On stop, the order is: release the boost, mark the screen as background, save, close the
        // mini-player if the activity asks for it, and then stop the player. The background flag
        // ends the polling loops that check it.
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
                // Both start and resume check the sleep timer against elapsed realtime, so a timer
                // that expired while the app was hidden pauses playback on return.
                if (policies.isSleepTimerDue(SystemClock.elapsedRealtime())) {
                    latestPauseForTimer.value()
                }
                // Only ON_START restores the foreground flag and re-allows playback, using the
                // latest local play request.
                if (event == Lifecycle.Event.ON_START) {
                    foregroundState.value = true
                    video.setPlaybackAllowed(latestLocalPlaybackRequested.value())
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    val latestProgress = rememberUpdatedState(ProgressLongSupplier(video, episode, pendingResumeState, pausedState, resumePositionState))
    val latestBack = rememberUpdatedState {
        handleBack(
            immersive, landscape, onFullscreen, modeState, activeDialogState, episodePanelState, lockedState,
            sidePanelState, volumePanelState, speedMenuState, playbackSpeedState, episodeListState,
            controlsVisibleState, video, onClose, boostActiveState, boostSpeedState, gestureState, episode,
            onSaveProgress, pausedState, pendingResumeState, api, historyItem, title, resumePositionState,
            playRequestedState, portraitFullscreenState,
        )
    }
    // Hands the caller a clock and a back handler for as long as this player exists. On dispose it
    // clears both, reports playback as inactive, releases the boost and saves while the player
    // still exists, and only then stops and releases it.
    DisposableEffect(video) {
        onClock { latestProgress.value() }
        onBackAction { latestBack.value() }
        onDispose {
            onPlaybackActive(false)
            onClock(null)
            onBackAction(null)
            latestReleaseBoost.value()
            latestSave.value()
            video.stopAndRelease()
        }
    }

    // Runs after every successful recomposition and pushes the current states into the player and
    // UI sync.
    SideEffect {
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
        // Asks the player to keep resources only for the current and next episode; when there is
        // no next episode the list holds just the current one.
        video.retain(listOfNotNull(episode.id, nextEpisode?.id), true)
    }

    // Bumping the reload token, or a change of episode or initial line, restarts the whole episode
    // load.
    LaunchedEffect(video, episode.id, reloadTokenState.intValue, initialLine) {
        startEpisodePlayback(
            initialLine, autoPlay, api, episode, video, nextEpisode, seriesId, quotaKey, quota,
            reloadTokenState, currentLineState, loadPhaseState, pausedState, pendingResumeState,
            resumePositionState, errorState, skipNoticeState, skipCountState, quotaUnlockState,
            unlockedKeyState, online, loadFailureState, toastTextState, toastDurationState,
            toastProminentState, toastSeqState, quotaVersionState, controlsVisibleState, gestureState, wantedQualityState,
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
        val pending = pendingSeekState.value ?: return@LaunchedEffect
        // A seek stored for another episode is discarded. A matching seek is applied once the
        // player allows it and then cleared, so it never runs twice.
        if (pending.first != episode.id) {
            pendingSeekState.value = null
        } else if (canSeek) {
            SeekIfReadyAction(video, episode, video.player)(pending.second)
            pendingSeekState.value = null
        }
    }

    // 卡顿超时后尝试恢复播放
    LaunchedEffect(video, player, episode.id, errorState.value, keepPlaying, video.isStalled()) {
        // The conditions are checked both before and after the stall timeout, so recovery runs
        // only when the player is still stalled with no error. Any change in the keys cancels the
        // wait.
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
            // Reports the line actually in use, or the first listed line unless the player uses
            // its default line, in which case it reports null.
            val activeLine = video.currentLine(episode.id)
                ?: episode.lines.firstOrNull()?.id?.takeUnless { video.usesDefaultLine() }
            onActiveLine(episode.id, activeLine)
        }
    }
    // Each start of an episode, or a change of quota key, charges one play: it clears the skip
    // count and any unlock, consumes from the quota and bumps the version so the remaining count
    // refreshes.
    LaunchedEffect(episode.id, quotaKey, started) {
        if (started) {
            skipCountState.intValue = 0
            quotaUnlockState.intValue = -1
            unlockedKeyState.value = null
            quota.consume(quotaKey)
            quotaVersionState.intValue += 1
        }
    }

    // With skipping off or the duration still unknown (0), an empty window is used.
    val skipWindow = if (policies.skipEnabled() && durationState.longValue > 0L) {
        policies.skipWindow(durationState.longValue)
    } else {
        SkipWindow()
    }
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
        // The key pairs the next episode id with the player session, for example "e12" and session
        // "s3" give "e12:s3", so each session preloads a given episode only once.
        val key = next.id + ":" + video.sessionId()
        if (preloadKeyState.value == key) return@LaunchedEffect
        preloadKeyState.value = key
        // When the next episode has no stored line, it inherits one derived from the current line;
        // putIfAbsent keeps any line that was set in the meantime.
        if (!lines.containsKey(next.id)) {
            val currentLine = lines[episode.id] ?: episode.lines.firstOrNull()?.id
            val nextLine = nextEpisodeLine(currentLine, next)
            if (nextLine != null) {
                lines.putIfAbsent(next.id, nextLine)
            }
        }
        val failure = runCatching { video.prefetch(next.id, false) }.exceptionOrNull()
        // On cancellation, the key is cleared, provided no newer preload has replaced it, so the
        // preload can run again; the cancellation is then rethrown. Other failures are dropped and
        // the key stays set.
        if (failure != null && failure is CancellationException) {
            if (preloadKeyState.value == key) {
                preloadKeyState.value = ""
            }
            throw failure
        }
    }

    // Counts as active once started, or once the episode is loaded and either playing or has a
    // known duration.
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
        // Only signed-in members in the foreground report a view, and only after the episode has
        // started. A failed report returns without setting the flag, so a later change of these
        // keys tries again. Once reported, each relaunch only resyncs the library, and only when
        // online.
        if (!started || !foregroundState.value || api.memberId().isEmpty()) return@LaunchedEffect
        if (!viewReportedState.value) {
            try {
                api.confirmEpisodeViewed(episode.id)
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

    // Pause and external control are passed as one combined flag.
    val syncActive = shouldSyncWatch(
        online.value,
        foregroundState.value,
        pausedState.value || externallyControlled,
        inPip,
    )
    val userId = api.memberId()
    // The session runs only while sync is active and a member is signed in. It stores the remote
    // session and error it reports, and skip rules and auto-hide read them.
    LaunchedEffect(api, player, title.card.id, episode.id, syncActive, userId) {
        if (syncActive && userId.isNotEmpty()) {
            syncWatchSession(
                api,
                title.card.id,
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
    LaunchedEffect(player, episode.id, foregroundState.value, inPip, skipRules) {
        // The loop stops once the screen is in the background and not in picture-in-picture; both
        // are keys, so it restarts when either changes. Negative position or duration values read
        // from the player are clamped to 0.
        while (true) {
            if (!foregroundState.value && !inPip) return@LaunchedEffect
            if (video.isLoaded(episode.id)) {
                positionState.longValue = player.currentPosition.coerceAtLeast(0L)
                durationState.longValue = player.duration.coerceAtLeast(0L)
                isPlayingState.value = player.isPlaying
                // Skip rules apply only while the skip switch is on, playing, not paused, and with no
                // remote session or remote error.
                if (policies.skipEnabled() && isPlayingState.value && !pausedState.value && remoteErrorState.value == null &&
                    remoteSessionState.value == null
                ) {
                    // Any skip target found is applied as a plain seek on the player.
                    val target = skipRules.nextSkipTarget(positionState.longValue, durationState.longValue)
                    if (target != null) {
                        SeekOnlyAction(player)(target.toLong())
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
        video, title.card.id, episode.id, foregroundState.value, pausedState.value, casting,
        externallyControlled, hasError, hasRemoteSession, hasRemoteError,
    ) {
        // When reporting is not continuous, one snapshot is published and the loop exits;
        // otherwise the status is refreshed every 500 ms.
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
            // Position is reported as 0 until the episode is loaded in the player.
            if (loaded) {
                position = current.currentPosition.coerceAtLeast(0L)
            }
            NowPlaying.update(
                title.card.id,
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
    // Clears the now-playing record once, when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { NowPlaying.clear() }
    }

    // 每 5 秒保存一次观看记录
    LaunchedEffect(video, episode.id, foregroundState.value) {
        // Waits 5 s before the first save, then saves every 5 s, but only while playing, not
        // paused and after the episode has started. It stops once the screen goes to the
        // background.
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
        // Starting at -1 guarantees the first progress is uploaded. The value is recorded only
        // after a successful upload, so a failed upload is retried 15 s later, and an unchanged
        // value is skipped.
        var lastUploaded = -1L
        while (true) {
            if (api.memberId().isNotEmpty() && video.hasStarted(episode.id) && video.player.duration > 0L) {
                val progress = latestProgress.value()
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
        // Any change to these keys cancels the pending hide, so for example opening a panel 3 s
        // into the countdown keeps the controls visible.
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
        // Snapshots the request counter; the result is applied only if no newer request was made
        // and the info has not been locked in the meantime. Failures leave the previous info in
        // place.
        val request = infoRequestState.intValue
        try {
            val info = api.fetchEpisodeInfo(title.card.id, episode.id)
            if (request == infoRequestState.intValue && !episodeInfoLockedState.value) {
                episodeInfoState.value = info
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    // Entering picture-in-picture always drops any speed boost first.
    LaunchedEffect(inPip) {
        if (inPip) {
            releaseBoost(video, boostActiveState, boostSpeedState, gestureState)
        }
    }
    // In picture-in-picture only the bare player is drawn, and none of the controls below are
    // composed.
    if (inPip) {
        PipPlayer(player)
        return
    }
    if (miniPromptState.value) {
        MiniPlayerPrompt { miniPromptState.value = false }
    }

    // Everything the playback content needs is passed down as state objects, so the content and
    // the effects above read and write the same values.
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
            isPlayingState, episodeListState, volumeState, immersive, activeDialogState,
            loadFailureState, resolvedSourceState, firstFrameState, prefs, onRetryFavorite, danmakuInputState,
            seriesUpdatedAt, panelState, policies, onDownloads, miniEnabledState, initialLine, pendingSeekState,
            preloadKeyState, onVipQuality, portraitFullscreenState,
        )
    }
}

