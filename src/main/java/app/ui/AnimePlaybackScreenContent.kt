/*
 * Draws the anime player's body almost entirely from hoisted states and callbacks, building small
 * action objects around the player and video. An active cast dialog replaces everything else.
 * Otherwise a single player box is composed: the video view, a gesture layer, an error or loading
 * overlay, controls and a side drawer. In landscape or portrait full screen that box fills the
 * screen. Otherwise it sits in a 16:9 strip above a column whose mode shows the download picker,
 * the skip-range editor, or details: lines, qualities, volume, skip, timer and grouped episodes.
 * Choices write into the shared states, which recompose this body.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import app.account.Strings
import app.data.DanmakuComment
import app.data.EpisodeInfo
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.ErrorInfo
import app.media.Show
import app.media.WatchQuota
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The anime player's body under AnimePlaybackScreen: the video with its controls (tap shows or
 * hides them, a long press holds a double-speed boost, the bar seeks), the error and loading
 * states, and below it in portrait the title, lines, qualities, skip switch and episodes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PlaybackScreenContent(
    landscape: Boolean,
    isTablet: Boolean,
    inPip: Boolean,
    boosting: Boolean,
    cutoutInsets: WindowInsets,
    episode: AnimeEpisode,
    title: AnimeTitle,
    video: DramaPlayer,
    episodeLabel: String,
    systemBarInsets: WindowInsets,
    nextEpisode: AnimeEpisode?,
    barAppearance: BarAppearance,
    embedded: Boolean,
    onToggleFavorite: () -> Unit,
    favoriteState: FavoriteState,
    hasSeasons: Boolean,
    favoriteBusyState: MutableState<Boolean>,
    barStyle: BarAppearance,
    sidePanelState: MutableState<Boolean>,
    lockedState: MutableState<Boolean>,
    episodePanelState: MutableState<Boolean>,
    modeState: MutableState<PlaybackMode>,
    foregroundState: MutableState<Boolean>,
    pausedState: MutableState<Boolean>,
    errorState: MutableState<ErrorInfo?>,
    playRequestedState: MutableState<Boolean>,
    remoteSessionState: MutableState<Any?>,
    remoteErrorState: MutableState<Any?>,
    boostActiveState: MutableState<Boolean>,
    boostSpeedState: MutableFloatState,
    gestureState: MutableState<GestureState>,
    volumePanelState: MutableState<Boolean>,
    layoutSnapshotState: MutableState<Any?>,
    playbackSpeedState: MutableFloatState,
    speedMenuState: MutableState<Boolean>,
    lines: SnapshotStateMap<String, String>,
    onCurrentEpisode: (String) -> Unit,
    autoNextNoticeState: MutableState<String?>,
    onSaveProgress: (String, Long) -> Unit,
    pendingResumeState: MutableState<Long?>,
    api: AnimeRepository,
    historyItem: Show,
    resumePositionState: MutableLongState,
    tabletLandscape: Boolean,
    onFullscreen: (Boolean) -> Unit,
    favoriteCount: Long,
    density: Density,
    layoutDirection: LayoutDirection,
    exitPlayback: (() -> Unit)?,
    quota: WatchQuota,
    quotaKey: String,
    quotaUnlockState: MutableIntState,
    reloadTokenState: MutableIntState,
    quotaVersionState: MutableIntState,
    toastTextState: MutableState<String>,
    toastDurationState: MutableLongState,
    toastProminentState: MutableState<Boolean>,
    toastSeqState: MutableIntState,
    unlockedKeyState: MutableState<String?>,
    loadPhaseState: MutableState<LoadPhase>,
    skipNoticeState: MutableState<Boolean>,
    skipCountState: MutableIntState,
    controlsVisibleState: MutableState<Boolean>,
    positionState: MutableLongState,
    player: ExoPlayer,
    highlightAtMs: Long,
    focusedCommentState: MutableState<DanmakuComment?>,
    highlightComment: DanmakuComment?,
    onEpisodeAction: ((String) -> Unit)?,
    edgeSizePx: Float,
    aspectModeState: MutableState<AspectMode>,
    started: Boolean,
    danmakuEnabledState: MutableState<Boolean>,
    playerSettingsState: MutableState<PlayerSettings>,
    bufferedPositionState: MutableLongState,
    online: State<Boolean>,
    tapOffsetState: MutableState<Offset>,
    seekStepState: MutableIntState,
    episodeInfoState: MutableState<EpisodeInfo?>,
    scope: CoroutineScope,
    episodeInfoLockedState: MutableState<Boolean>,
    seekPreviewState: MutableState<Any?>,
    infoRequestState: MutableIntState,
    activity: Activity?,
    durationState: MutableLongState,
    remainingQuota: Int,
    onClose: () -> Unit,
    canEnterPip: Boolean,
    enterPip: () -> Unit,
    context: Context,
    mainActivity: MainActivity?,
    miniPromptState: MutableState<Boolean>,
    sleepTimerPausedState: MutableState<Boolean>,
    isPlayingState: MutableState<Boolean>,
    episodeListState: MutableState<Boolean>,
    volumeState: MutableFloatState,
    immersive: Boolean,
    activeDialogState: MutableState<Any?>,
    loadFailureState: MutableState<String?>,
    resolvedSourceState: MutableState<String?>,
    firstFrameState: MutableState<Boolean>,
    prefs: SharedPreferences,
    onRetryFavorite: () -> Unit,
    danmakuInputState: MutableState<Boolean>,
    seriesUpdatedAt: Long,
    panelState: SeriesPanelState,
    policies: PlaybackSettings,
    onDownloads: () -> Unit,
    miniEnabledState: MutableState<Boolean>,
    initialLine: String?,
    pendingSeekState: MutableState<Pair<String, Long>?>,
    preloadKeyState: MutableState<String>,
    onVipQuality: (Int) -> Unit,
    portraitFullscreenState: MutableState<Boolean>,
) {
    // This accent marks every chosen or active item below: the current line, quality, episode and
    // group, the favourite label, and the enabled options.
    val accent = Color(0xFFFF8A00)
    // The cast page takes the screen's dialog slot, which back clears.
    if (activeDialogState.value == "cast") {
        // Closing the cast page clears the dialog and resets the mode together. Because of the
        // early return, no player box is composed while it shows, so the AndroidView leaves
        // composition and its onRelease runs.
        AnimeCastPanel(episode, title, hasSeasons, video, api, onSaveProgress) {
            activeDialogState.value = null
            modeState.value = PlaybackMode.None
        }
        return
    }
    // The "more" menu's entries (投屏, 下载到本地, 定时关闭, 小窗模式) and the bar's 投屏 act through it.
    val actionMenu = ActionMenuHandler(
        prefs, modeState, modeState.value == PlaybackMode.Cast, player, { activeDialogState.value = "cast" }, video, boostActiveState,
        boostSpeedState, gestureState, isPlayingState, pausedState, miniEnabledState, mainActivity, context, miniPromptState,
    )
    // The handler is rebuilt on every composition from the current episode and states. The drawer
    // list, the next-episode button and the episode grid all select through its onEpisodeSelected.
    val selectEpisode = EpisodeSelectHandler(
        episode, lines, onCurrentEpisode, video, boostActiveState, boostSpeedState, gestureState, seekPreviewState,
        autoNextNoticeState, onSaveProgress, pausedState, pendingResumeState, api, title, historyItem, resumePositionState,
    )
    // Portrait full screen counts only while not in landscape. Rotating to landscape therefore
    // overrides it without clearing the flag, and rotating back restores it.
    val portraitFull = portraitFullscreenState.value && !landscape
    // This flag is remembered without keys, so the portrait controls' expanded view keeps its
    // state across episodes.
    val expandedState = remember { mutableStateOf(false) }
    // Pausing goes through StopPlaybackAction. Playing clears the paused flag and records a play
    // request before the player starts. Either way, isPlayingState is read back from the player
    // instead of being assumed.
    val togglePlay = {
        if (isPlayingState.value) {
            StopPlaybackAction(video, pausedState)()
        } else {
            pausedState.value = false
            playRequestedState.value = true
            player.play()
        }
        isPlayingState.value = player.isPlaying
    }
    // During a scrub, seekPreviewState holds a Long and the bar shows that preview. Any other
    // value, null included, falls back to the live position.
    val shownPosition = seekPreviewState.value as? Long ?: positionState.longValue
    // A committed seek first clears the preview, so the bar returns to the live position. It then
    // hands the current lock flag and the target to SeekWhenAllowedAction.
    val seekTo = { ms: Long ->
        seekPreviewState.value = null
        SeekWhenAllowedAction(lockedState.value, video, episode, positionState)(ms)
    }
    // Scrubbing only moves the preview; nothing seeks until seekTo.
    val scrub = { ms: Long -> seekPreviewState.value = ms }
    // The box is a composable lambda, so the same player box can fill the screen or sit in a 16:9
    // strip with a modifier chosen by the caller.
    val playerBox = @Composable { modifier: Modifier ->
        Box(modifier.background(Color.Black)) {
            // update runs again on recomposition, so a change in aspectModeState reapplies the
            // resize mode. The player is reassigned to the view each time.
            AndroidView(PlayerViewFactory, Modifier.fillMaxSize(), onRelease = PlayerViewRelease::detachPlayer, update = {
                it.resizeMode = aspectModeState.value.resizeMode
                it.player = player
            })
            // Horizontal drag seeking is active only while unlocked. Dragging writes preview
            // positions, and the end callback seeks to the last one. A null end value skips the
            // seek.
            val dragSeek = Modifier.animeHorizontalSeek(episode.id, video, !lockedState.value, { seekPreviewState.value = it },
                { it?.let(SeekWhenAllowedAction(lockedState.value, video, episode, positionState)) })
            // The detector is keyed on the video and episode id, so it restarts when the episode
            // changes. onPress waits until the finger lifts or the gesture is cancelled, then
            // always ends the boost. The long press's speed-up therefore lasts only while held.
            Box(Modifier.fillMaxSize().then(dragSeek).pointerInput(video, episode.id) {
                detectTapGestures(
                    onTap = { controlsVisibleState.value = !controlsVisibleState.value },
                    onLongPress = { startBoost(video, boostActiveState, boostSpeedState, gestureState) },
                    onPress = {
                        tryAwaitRelease()
                        releaseBoost(video, boostActiveState, boostSpeedState, gestureState)
                    },
                )
            })
            // An error replaces the loading overlay. Retry appears only for retryable errors; it
            // clears the error at once and increments reloadTokenState.
            val error = errorState.value
            when {
                error != null -> Column(Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error.message, color = Color.White, fontSize = 14.sp)
                    if (error.retryable) {
                        ControlLabel("重试", accent) {
                            errorState.value = null
                            reloadTokenState.intValue += 1
                        }
                    }
                }
                // The title's cover over the video and the loading cat, restarted when the episode or line changes.
                loadPhaseState.value == LoadPhase.Loading -> key(episode.id, lines[episode.id]) {
                    AnimeFirstFrameCover(title.card.cover)
                    Box(Modifier.align(Alignment.Center)) { AnimePlaybackLoading(modeState.value != PlaybackMode.Cast, landscape) }
                }
            }
            // The boost notice sits 12 dp from the top and the toast 36 dp, so both can show
            // together. An empty toast text means no toast is shown.
            if (boosting) Text(Strings.text("play_boost_locked_2x"), Modifier.align(Alignment.TopCenter).padding(top = 12.dp), color = Color.White, fontSize = 13.sp)
            if (toastTextState.value.isNotEmpty()) {
                Text(toastTextState.value, Modifier.align(Alignment.TopCenter).padding(top = 36.dp).background(Color(0x99000000)).padding(8.dp), color = Color.White, fontSize = 13.sp)
            }
            // Controls stay hidden while an error shows. Portrait full screen gets its own
            // controls; every other case gets the top row and the bottom bar.
            if (controlsVisibleState.value && error == null && portraitFull) {
                // The portrait full screen's chrome: title and genres, favourite and comments, the thin bar,
                // the episode button (the drawer's list) and, while paused, the play button.
                AnimePortraitControlsKt.AnimePortraitControls(
                    title.card.title, episodeLabel, title.card.genres.orEmpty(), favoriteState.favorite, shownPosition,
                    durationState.longValue, !isPlayingState.value, WindowInsets.navigationBars, { portraitFullscreenState.value = false }, {},
                    { if (favoriteState.failed) onRetryFavorite() else onToggleFavorite() }, { modeState.value = PlaybackMode.Episodes },
                    togglePlay, seekTo, scrub, null, { expandedState.value = !expandedState.value }, null, 0f,
                    expandedState.value, false, null, false, null, false, null, null, seekPreviewState.value != null, 0f,
                    currentComposer, 0, 0, 0, PORTRAIT_CONTROLS_DEFAULTS,
                )
            } else if (controlsVisibleState.value && error == null) {
                Row(Modifier.align(Alignment.TopStart).fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    ControlLabel("返回", Color.White) {
                        // In landscape, back only leaves full screen. Otherwise it ends any boost
                        // and saves progress before onClose, while the video and episode still
                        // belong to this screen.
                        if (landscape) onFullscreen(false) else {
                            releaseBoost(video, boostActiveState, boostSpeedState, gestureState)
                            saveProgress(video, episode, onSaveProgress, pausedState, pendingResumeState, api, historyItem, title, resumePositionState)
                            onClose()
                        }
                    }
                    ControlLabel(Strings.text("cast_page_title"), Color.White, PlayerInitAction(
                        modeState.value == PlaybackMode.Cast, player, { activeDialogState.value = "cast" }, video, boostActiveState,
                        boostSpeedState, gestureState, isPlayingState, pausedState, modeState,
                    ))
                    Text(title.card.title + " " + episodeLabel, Modifier.weight(1f), color = Color.White, fontSize = 14.sp, maxLines = 1)
                    ControlLabel(Strings.text("copy_38844b135cf7"), Color.White) { sidePanelState.value = !sidePanelState.value }
                }
                Column(Modifier.align(Alignment.BottomStart).fillMaxWidth()) {
                    // Wraps, so 小窗 stays on screen on a narrow portrait bar.
                    FlowRow(Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), itemVerticalAlignment = Alignment.CenterVertically) {
                        // The speed cycles 1.0 → 1.25 → 1.5 → 2.0 → 0.75 → 1.0. A speed missing
                        // from the list gives indexOf −1, so the next index is 0 and the speed
                        // becomes 1.0.
                        ControlLabel(formatSpeed(playbackSpeedState.floatValue) + "x", Color.White) {
                            val speeds = listOf(1.0f, 1.25f, 1.5f, 2.0f, 0.75f)
                            val next = speeds[(speeds.indexOf(playbackSpeedState.floatValue) + 1) % speeds.size]
                            SetPlaybackSpeedAction(player, boostActiveState, gestureState, playbackSpeedState)(next)
                        }
                        if (nextEpisode != null) ControlLabel(Strings.text("anime_next_episode"), Color.White) { selectEpisode.onEpisodeSelected(nextEpisode) }
                        val aspect = aspectModeState.value
                        // Aspect modes advance in declaration order and wrap from the last entry
                        // back to the first. The handler also receives prefs and the toast states.
                        ControlLabel(Strings.text("anime_aspect_hint", aspect.label), Color.White) {
                            AspectModeHandler(prefs, aspectModeState, toastTextState, toastDurationState, toastProminentState, toastSeqState)(
                                AspectMode.entries[(aspect.ordinal + 1) % AspectMode.entries.size],
                            )
                        }
                        ControlLabel(Strings.text("play_3d72cd099dde"), Color.White, ShowPermissionDialogAction(canEnterPip, enterPip, context, mainActivity, miniPromptState))
                    }
                    // Play and pause, the times and the bar; inline, the portrait full screen and landscape
                    // buttons, in landscape the one that returns.
                    AnimeInlineControlsKt.AnimeInlineControls(
                        isPlayingState.value, shownPosition, durationState.longValue, togglePlay, seekTo, scrub,
                        { portraitFullscreenState.value = true }, { onFullscreen(!landscape) }, Modifier, !landscape, currentComposer, 0, 0,
                    )
                }
            }
            // The side drawer (the side panel): the "more" menu's entries (投屏, 下载到本地, 定时关闭, 小窗模式), or the
            // episode list that the portrait full screen's episode button opens.
            val listOpen = modeState.value == PlaybackMode.Episodes
            // Closing also leaves Episodes mode. The drawer stays open while either the side panel
            // flag or Episodes mode holds, so clearing only the flag would not close it.
            val closeDrawer = {
                sidePanelState.value = false
                if (listOpen) modeState.value = PlaybackMode.None
            }
            val drawerContent: @Composable ColumnScope.() -> Unit = {
                if (listOpen) {
                    Column(Modifier.verticalScroll(rememberScrollState()).padding(vertical = 12.dp)) {
                        EpisodeRows(title.episodes, 3, episode.id, hasSeasons, accent) { item ->
                            closeDrawer()
                            selectEpisode.onEpisodeSelected(item)
                        }
                    }
                } else {
                    listOf("投屏", "下载到本地", "定时关闭", "小窗模式").forEach { item ->
                        ControlLabel(item, if (item == "小窗模式" && miniEnabledState.value) accent else Color.White) {
                            sidePanelState.value = false
                            actionMenu(item)
                        }
                    }
                }
            }
            AnimeLandscapeDrawer.Drawer(sidePanelState.value || listOpen, closeDrawer, Function3::class.java.cast(drawerContent), currentComposer, 0)
        }
    }
    // The full-screen cases show only the player box and return. The timer modal, the download
    // picker and the details are never composed there.
    if (landscape || portraitFull) {
        playerBox(Modifier.fillMaxSize())
        return
    }
    // The timer modal is composed before the column, and its close callback returns the mode to
    // None.
    if (modeState.value == PlaybackMode.Timer) {
        val close = { modeState.value = PlaybackMode.None }
        SleepTimerSheetKt.SleepTimerModal(policies.timerMode(), policies.timerMinutes(), ModeSelectionCallback(policies, close), true, close, currentComposer, 0)
    }
    Column(Modifier.fillMaxSize().background(Color(0xFF111111))) {
        playerBox(Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        // Download and Skip modes replace the details under the player. return@Column ends only
        // the outer column, so the player box above stays.
        if (modeState.value == PlaybackMode.Download) {
            val close = { modeState.value = PlaybackMode.None }
            // The picker starts from the video's selected quality and this episode's chosen line;
            // that line is null when none is stored. Finishing a download choice closes the picker
            // and opens the downloads page.
            AnimeDownloadSelection(title, api, video.selectedQualityIndex, episode.id, { close(); onDownloads() }, close, close, lines[episode.id])
            return@Column
        }
        if (modeState.value == PlaybackMode.Skip) {
            // The editor gets the policies' ranges for the current duration, so ranges are
            // resolved against the episode's actual length.
            AnimeSkipRangeEditor(policies.rangesFor(durationState.longValue), durationState.longValue, accent, ApplyQualityOption(policies, durationState)) {
                modeState.value = PlaybackMode.None
            }
            return@Column
        }
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title.card.title, color = Color.White, fontSize = 17.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(episodeLabel, color = Color(0xFFBBBBBB), fontSize = 13.sp)
                // The label joins the favourite text and the count. After a failed toggle, the
                // next tap goes to onRetryFavorite instead of onToggleFavorite.
                ControlLabel((Strings.text(if (favoriteState.favorite) "copy_471dd4d7f869" else "copy_60a53514eb92") + " ") + favoriteCount, if (favoriteState.favorite) accent else Color.White) {
                    if (favoriteState.failed) onRetryFavorite() else onToggleFavorite()
                }
                episodeInfoState.value?.let { Text("赞 " + it.likeCount + " · 评论 " + it.commentCount, color = Color(0xFFBBBBBB), fontSize = 13.sp) }
                // A negative remainingQuota hides the daily counter.
                if (remainingQuota >= 0) Text("今日剩余 " + remainingQuota + " 次", color = Color(0xFFBBBBBB), fontSize = 13.sp)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("线路", color = Color(0xFFBBBBBB), fontSize = 13.sp)
                // One chip a line (LazyListItemContent, in the dark palette of the always-dark page); a tap on
                // another line than the chosen one switches to it where the episode is.
                val lineChips = LazyListItemContent(
                    episode.lines, lines[episode.id] ?: episode.lines.firstOrNull()?.id, { id ->
                        saveProgress(video, episode, onSaveProgress, pausedState, pendingResumeState, api, historyItem, title, resumePositionState)
                        pendingResumeState.value = resumePositionState.longValue
                        lines[episode.id] = id
                    }, 160.dp, RoundedCornerShape(14.dp), remember { AnimeAppearance(true) { _, _ -> } }, accent,
                )
                // Each lazy item calls the chip content with its own item scope and its index into
                // episode.lines.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { items(episode.lines.size) { lineChips(this, it) } }
            }
            // Quality keys are indices as strings, and labels needing VIP get a " VIP" suffix. For
            // example, with three options where only index 2 needs VIP, the labels come out as
            // name0, name1 and "name2 VIP".
            val qualities = video.qualityOptions.indices.map { it.toString() to (QualityLabelFormatter(video)(it) + if (video.isVipRequired(it)) " VIP" else "") }
            // The row appears only with two or more qualities. A VIP index, such as key "2" above,
            // goes to onVipQuality(2). Other indices are preloaded on the screen scope, and an
            // IllegalStateException there shows a two-second toast instead of switching.
            if (qualities.size > 1) ChoiceRow(Strings.text("copy_0e22652107f5"), qualities, video.selectedQualityIndex.toString(), accent) { key ->
                val index = key.toInt()
                if (video.isVipRequired(index)) {
                    onVipQuality(index)
                } else {
                    scope.launch {
                        try {
                            video.preloadQuality(index)
                        } catch (e: IllegalStateException) {
                            showToast(toastTextState, toastDurationState, toastProminentState, toastSeqState, "该清晰度需要VIP会员", 2000L)
                        }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("音量", color = Color(0xFFBBBBBB), fontSize = 13.sp)
                // The slider uses Material3's default 0..1 range, and each change goes to
                // SetVolumeAction.
                Slider(volumeState.floatValue, SetVolumeAction(video, volumeState), Modifier.width(180.dp))
            }
            val skipOn = policies.skipEnabled()
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                ControlLabel("跳过片头片尾：" + if (skipOn) "开" else "关", if (skipOn) accent else Color.White, SkipToggleAction(SkipEnabledUpdater(policies), skipOn))
                ControlLabel("片头片尾设置", Color.White, OpenSkipTabAction(modeState))
            }
            // Only the modes "minutes" and "episode" produce a label. Any other mode gives an
            // empty label, which falls back to the plain settings text drawn in white instead of
            // the accent.
            val timerLabel = when (policies.timerMode()) {
                "minutes" -> Strings.text("play_timer_minutes", policies.timerMinutes())
                "episode" -> Strings.text("anime_sleep_after_episode")
                else -> ""
            }
            ControlLabel(timerLabel.ifEmpty { Strings.text("copy_8e4a4f2e3eed") }, if (timerLabel.isEmpty()) Color.White else accent, OpenTimerSettingsAction(modeState))
            Text(Strings.text("anime_episodes"), color = Color.White, fontSize = 15.sp)
            // A group size of zero or less falls back to 50. For example, 120 episodes in groups
            // of 50 give three tabs: 1-50, 51-100 and 101-120. The last label uses the group's
            // real size.
            val groupSize = title.episodeGroupSize.takeIf { it > 0 } ?: 50
            val groups = title.episodes.chunked(groupSize)
            if (groups.size > 1) ChoiceRow("", groups.indices.map { it.toString() to "${it * groupSize + 1}-${it * groupSize + groups[it].size}" }, panelState.group.toString(), accent) {
                panelState.group = it.toInt()
            }
            // getOrNull means a stored group index past the end, such as one left from a longer
            // title, shows no episodes instead of failing.
            groups.getOrNull(panelState.group)?.let { EpisodeRows(it, 5, episode.id, hasSeasons, accent, selectEpisode::onEpisodeSelected) }
        }
    }
}

/** Episode chips, [perRow] a row, the playing one ([current]) in [accent]. */
@Composable
private fun EpisodeRows(episodes: List<AnimeEpisode>, perRow: Int, current: String, hasSeasons: Boolean, accent: Color, onPick: (AnimeEpisode) -> Unit) {
    // chunked leaves the last row short when the count isn't a multiple of perRow. For example, 7
    // episodes five to a row give rows of 5 and 2.
    episodes.chunked(perRow).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            row.forEach { item -> ControlLabel(labelFor(item, hasSeasons), if (item.id == current) accent else Color.White) { onPick(item) } }
        }
    }
}

@Composable
internal fun ControlLabel(text: String, color: Color, onClick: () -> Unit) {
    // The click modifier comes before the padding, so the 6 dp padding is part of the touch area.
    Text(text, Modifier.appClickable(onClick = onClick).padding(6.dp), color = color, fontSize = 14.sp)
}

/** A labelled row of choices; the chosen one is drawn in the accent colour. */
@Composable
private fun ChoiceRow(label: String, choices: List<Pair<String, String>>, chosen: String?, accent: Color, onChoose: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (label.isNotEmpty()) Text(label, color = Color(0xFFBBBBBB), fontSize = 13.sp)
        choices.forEach { (key, name) -> ControlLabel(name, if (key == chosen) accent else Color.White) { onChoose(key) } }
    }
}

/**
 * Negative times clamp to 0, and minutes are not rolled into hours. For example, 3 725 000 ms
 * gives "62:05".
 */
internal fun formatClock(ms: Long): String {
    val seconds = (ms / 1000).coerceAtLeast(0)
    return "%02d:%02d".format(seconds / 60, seconds % 60)
}

/** AnimePortraitControls' defaults mask: every optional parameter but isExpanded and isScrubbing. */
private const val PORTRAIT_CONTROLS_DEFAULTS = (1 shl 17) or (1 shl 18) or (1 shl 20) or (1 shl 21) or (1 shl 22) or (1 shl 23) or
    (1 shl 24) or (1 shl 25) or (1 shl 26) or (1 shl 28)

/**
 * Whole speeds are written as the integer plus ".0", so 2f gives "2.0". Other speeds use
 * Float.toString, so 1.25f gives "1.25".
 */
private fun formatSpeed(speed: Float): String = if (speed % 1f == 0f) speed.toInt().toString() + ".0" else speed.toString()
