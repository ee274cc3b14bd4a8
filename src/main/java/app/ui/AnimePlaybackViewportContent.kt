/*
 * Draws the anime player viewport as stacked Compose layers. The layers are the video surface, a
 * loading cover, danmaku, full or compact controls, a seek indicator, an error overlay, a top bar
 * with an inline seek bar, the episode list and its handle. Every input arrives as a constructor
 * property. `renderContent` reads the `MutableState` values during composition, so a write to any
 * of them recomposes the affected layer. The same state objects are handed to the action objects,
 * which write them back. Children are emitted in a fixed order, and later siblings draw over
 * earlier ones.
 */
package app.ui

import androidx.compose.runtime.snapshots.SnapshotStateMap
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.media3.exoplayer.ExoPlayer
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.DanmakuSettings
import app.media.DownloadProgress
import app.media.Show
import app.media.ShowInfo
import app.account.Strings

/**
 * Plain parameters are private vals fixed at construction, so changing them needs a new instance.
 * The `MutableState` parameters are shared objects: both the caller and the action objects built
 * in `renderContent` read and write the same instances.
 */
class AnimePlaybackViewportContent(
    private val fullscreen: Boolean,
    private val endPadding: Dp,
    private val episode: AnimeEpisode,
    private val player: DramaPlayer,
    private val controlsVisible: Boolean,
    private val portrait: Boolean,
    private val pendingSeek: MutableState<Long?>,
    private val buffering: MutableState<Boolean>,
    private val queue: MutableState<PlayerError?>,
    private val interactive: Boolean,
    private val onSeekTo: (Float) -> Unit,
    private val showEpisodes: Boolean,
    private val show: Show,
    private val totalMillis: Long,
    private val frame: PlayerFrame,
    private val showDescription: Boolean,
    private val edgeInsets: WindowInsets,
    private val onTogglePlay: () -> Unit,
    private val seekPreview: MutableState<ViewportInsets?>,
    private val safeInsets: WindowInsets,
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val contentInsets: WindowInsets,
    private val controlsOffsetDp: Float,
    private val flagEnabled: MutableState<Boolean>,
    private val focused: MutableState<Boolean>,
    private val playbackMode: MutableState<PlaybackPanel>,
    private val onBack: () -> Unit,
    private val rateLimiter: RateLimiter,
    private val episodeKey: String,
    private val repository: AnimeRepository,
    private val scope: SnapshotStateMap<String, String>,
    private val episodeIndex: MutableIntState,
    private val lineIndex: MutableIntState,
    private val qualityIndex: MutableIntState,
    private val sessionState: MutableState<AnimePlaybackFeedback?>,
    private val resumeAnchor: MutableLongState,
    private val hintState: MutableState<String?>,
    private val volumeInt: MutableIntState,
    private val seekingState: MutableState<String?>,
    private val dragState: MutableState<String?>,
    private val pinchState: MutableState<Boolean>,
    private val errorState: MutableState<Float?>,
    private val positionMs: MutableLongState,
    private val menuState: MutableState<Boolean>,
    private val layoutIndex: MutableIntState,
    private val controlsState: MutableState<Boolean>,
    private val isPlayingState: MutableState<Boolean>,
    private val pendingEpisodeState: MutableState<Long?>,
    private val bufferedPosition: MutableLongState,
    private val settingsState: MutableState<Boolean>,
    private val boostState: MutableState<Boolean>,
    private val isIdle: Boolean,
    private val isRetrying: Boolean,
    private val isMuted: Boolean,
    private val exoPlayer: ExoPlayer,
    private val playbackSpeed: Dp,
    private val startPosition: Long,
    private val seekValue: MutableState<DanmakuSettings>,
    private val danmaku: DanmakuSettings,
    private val onPlayerTick: (Long) -> Unit,
    private val boostVolume: Float,
    private val surfaceSize: MutableState<Size?>,
    private val playbackRate: MutableFloatState,
    private val isCasting: Boolean,
    private val peekSeek: MutableState<Boolean>,
    private val boostActive: MutableState<Boolean>,
    private val captionsVisible: MutableState<Boolean>,
    private val subtitleState: MutableState<SubtitleTrack>,
    private val seekOffset: MutableLongState,
    private val playerHandle: State<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val countState: MutableIntState,
    private val ratingState: MutableState<DownloadProgress?>,
    private val coroutineScope: CoroutineScope,
    private val heartbeatState: MutableState<Boolean>,
    private val sessionSyncState: MutableState<Any?>,
    private val showInfo: ShowInfo,
    private val playIndex: MutableIntState,
    private val rateFloat: MutableFloatState,
    private val activity: Activity,
    private val spanMillis: MutableLongState,
    private val controlsHeight: Dp,
    private val layoutMode: Int,
    private val onRetry: () -> Unit,
    private val onSettings: (Boolean?, Boolean?) -> Unit,
    private val isLandscape: Boolean,
    private val onReload: () -> Unit,
    private val context: Context,
    private val mainActivity: MainActivity,
    private val playbackModeState: MutableState<AnimePlaybackFeedback?>,
    private val uiVisibleState: MutableState<Boolean>,
    private val scrollOffsetState: MutableState<Boolean>,
    private val fullscreenState: MutableState<Boolean>,
    private val toggleState: MutableState<String?>,
    private val dialogState: MutableState<Boolean>,
    private val volumeFloat: MutableFloatState,
    private val speedState: MutableState<Boolean>,
    private val isFinishedEpisode: Boolean,
    private val seekRequestState: MutableState<Any?>,
) {

    // Declared as a `BoxScope` extension so its children can use `align`. It first builds the
    // outer modifier chain (padding, clip, tap handling, gestures) and then the inner Box layers.
    // After that it emits the top bar, episode list and handle straight into the caller's Box, so
    // those draw above the inner Box.
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun BoxScope.renderContent() {
        // Outside fullscreen the viewport reacts to taps and double taps.
        val idleModifier = if (fullscreen) {
            // In fullscreen no tap or double-tap handling is attached at this level.
            Modifier
        } else {
            // Taps need `buffering.value` true, `flagEnabled` and `focused` false and no open
            // panel. For example, once any `PlaybackPanel` other than `None` is open, `enabled`
            // becomes false and both single and double taps are ignored.
            val doubleTapEnabled = buffering.value && !flagEnabled.value && !focused.value &&
                playbackMode.value == PlaybackPanel.None
            // `indication = null` removes the press ripple. The interaction source is remembered
            // so it survives recomposition. The double-tap action is rebuilt on every composition
            // with the current arguments. The tap action is remembered without keys, so it is
            // built only once for this slot.
            Modifier.combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = doubleTapEnabled,
                onDoubleClick = ViewportDoubleTapAction(
                    queue, onBack, player, rateLimiter, episodeKey, repository, episode, scope,
                    episodeIndex, lineIndex, qualityIndex, sessionState, resumeAnchor, hintState, volumeInt,
                    seekingState, dragState, pinchState, errorState, positionMs, menuState, layoutIndex,
                    controlsState, isPlayingState
                ),
                onClick = remember { ViewportTapAction(isPlayingState) },
            )
        }
        // Modifier order matters: padding is applied first, so the clip and the click area cover
        // only the space left after `endPadding`.
        val column = Modifier.fillMaxSize().padding(end = endPadding).clipToBounds().then(idleModifier)
        // The episode id is passed to `playerGestures` as its first argument.
        val title = episode.id
        // Nine flags are folded into one boolean that switches the viewport gesture handling on or
        // off.
        val gesturesEnabled = isIdleState(
            controlsVisible, buffering.value, flagEnabled.value, focused.value,
            playbackMode.value != PlaybackPanel.None, queue.value != null, pendingEpisodeState.value != null,
            pinchState.value, portrait
        )
        // Rebuilt only when `portrait` or the `pendingSeek` state object changes; `isPlayingState`
        // is not a key.
        val onGestureSeek = remember(portrait, pendingSeek) {
            SeekGestureAction(portrait, pendingSeek, isPlayingState)
        }
        // Not remembered, so a fresh drag action is created on every composition with the current
        // `player`, `episode` and `bufferedPosition`.
        val onGestureDrag = ViewportDragAction(portrait, player, episode, bufferedPosition)
        // Keyed on `controlsVisible` and the `buffering` and `queue` state objects. The other
        // states are passed as objects, so the action can read their current values later without
        // being rebuilt.
        val onGestureEnd = remember(controlsVisible, buffering, queue) {
            ViewportGestureEndAction(
                controlsVisible, buffering, flagEnabled, focused, playbackMode, queue,
                pendingEpisodeState, pinchState, settingsState, boostState
            )
        }
        // Gesture handling is appended after the click modifier, so it wraps the whole clipped,
        // padded area.
        val boxModifier = column.playerGestures(title, player, gesturesEnabled, onGestureSeek, onGestureDrag, onGestureEnd)

        // Children draw in the order they appear: video, danmaku, full controls, compact controls,
        // seek indicator, error overlay.
        Box(boxModifier) {
            // With controls visible, the player box takes the layout from `playerFrame(frame)`;
            // otherwise it fills the viewport and clips.
            val playerModifier = if (controlsVisible) playerFrame(frame) else Modifier.fillMaxSize().clipToBounds()
            // The transform depends on the surface size, idle, retry and mute flags, the frame
            // layout and the playback rate. The graphics layer below is remembered on it, so the
            // layer block is rebuilt only when the transform changes.
            val transform = videoTransform(
                surfaceSize.value, isIdle, isRetrying, controlsVisible, frame.layout, isMuted,
                playbackRate.floatValue
            )
            Box(playerModifier) {
                // The factory creates the Android view once, and `update` runs again on each
                // recomposition with a fresh `PlayerViewUpdate` carrying the current transform.
                // `onRelease` runs when the view leaves composition.
                AndroidView(
                    factory = PlayerViewFactory,
                    modifier = Modifier.fillMaxSize().graphicsLayer(remember(transform) { VideoTransformLayer(transform) }),
                    onRelease = PlayerViewRelease,
                    update = PlayerViewUpdate(transform, controlsVisible, player, episode, exoPlayer),
                )
                // While casting, the loading state can only show if the player reports a remote
                // session or `menuState` is true. Every other condition must also hold. For
                // example, a queued error alone makes this false, so the error overlay appears
                // without a loading indicator under it.
                val showLoading = (!isCasting || player.isRemoteSession() || menuState.value) &&
                    controlsState.value && buffering.value && queue.value == null && !pinchState.value &&
                    playbackMode.value == PlaybackPanel.None && !focused.value &&
                    pendingEpisodeState.value == null && pendingSeek.value == null && !peekSeek.value && !portrait
                // The cover never shows while casting. Otherwise it shows during loading, or with
                // controls visible when there is no error and no pinch.
                if (!isCasting && (showLoading || controlsVisible && queue.value == null && !pinchState.value)) {
                    // `isBlank` also treats whitespace-only titles as missing, so the cover falls
                    // back to `show.info.title`.
                    val localizedTitle = show.info.localizedTitle
                    AnimeFirstFrameCover(if (localizedTitle.isBlank()) show.info.title else localizedTitle)
                }
                if (showLoading) {
                    // Restart the loading indicator whenever the episode or line changes.
                    key(episode.id, lineIndex.intValue) {
                        // Because `showLoading` can be true while casting (remote session or
                        // `menuState`), the first argument separately tells the indicator whether
                        // casting is off.
                        AnimePlaybackLoading(!isCasting, fullscreen)
                    }
                }
            }

            // Danmaku needs `boostActive` true. Captions must be hidden or the subtitle track
            // ready, `buffering` must be true and no error queued.
            if (boostActive.value && (!captionsVisible.value || subtitleState.value.isReady) && buffering.value &&
                queue.value == null
            ) {
                // The layer is pinned to the top with 24dp padding, and its height comes from
                // `playbackSpeed`. Its position argument is `seekOffset` plus `startPosition`; for
                // example 30000 + 5000 gives 35000 ms. The settings-change handler is rebuilt only
                // when `seekValue`, `danmaku` or `onPlayerTick` changes.
                DanmakuLayer(
                    repository,
                    show.info.id,
                    episode.id,
                    exoPlayer,
                    Modifier.align(Alignment.TopCenter).padding(top = 24.dp).fillMaxWidth().height(playbackSpeed),
                    seekOffset.longValue + startPosition,
                    seekValue.value,
                    subtitleState.value,
                    false,
                    DanmakuSeekAction(player, episode, positionMs),
                    remember(seekValue, danmaku, onPlayerTick) { DanmakuSettingsChange(danmaku, onPlayerTick, seekValue) },
                )
            }

            // Full controls use the same gate as tap handling, plus visible controls, no pending
            // episode and no pinch.
            if (controlsVisible && buffering.value && !flagEnabled.value && !focused.value &&
                pendingEpisodeState.value == null && playbackMode.value == PlaybackPanel.None && !pinchState.value
            ) {
                // The second argument is `false` here and `true` in the `isIdle` branch below.
                // Most action objects are rebuilt each composition, but the menu action is
                // remembered on the `queue` state object.
                AnimePlayerControls(
                    episode.id,
                    false,
                    ControlsPrimaryAction(
                        captionsVisible, onBack, player, queue, rateLimiter, episodeKey, repository, episode, scope,
                        episodeIndex, lineIndex, qualityIndex, sessionState, resumeAnchor, hintState, volumeInt,
                        seekingState, dragState, pinchState, errorState, positionMs, menuState, layoutIndex,
                        controlsState
                    ),
                    ControlsSecondaryAction(
                        queue, playerHandle, peekSeek, loadingState, countState, ratingState, repository, onBack,
                        coroutineScope, heartbeatState, show, episode, sessionSyncState, showInfo, playIndex
                    ),
                    ControlsToggleAction(
                        player, fullscreen, episode, isRetrying, buffering, flagEnabled, focused, playbackMode,
                        pendingEpisodeState, pendingSeek, pinchState, queue, controlsState, settingsState, rateFloat
                    ),
                    remember(queue) { ControlsMenuAction(queue, playbackMode) },
                    ControlsSpeedAction(player, settingsState, rateFloat, boostState),
                    Modifier.controlGestures(
                        isMuted,
                        episode.id,
                        ControlsLongPressAction(peekSeek, player, settingsState, rateFloat, boostState),
                        remember { PlaybackRateChange(playbackRate) },
                    ),
                )
                // Drawn after the controls so it sits above them. It reads `countState` and
                // `loadingState` as they are right now.
                GestureLevelIndicator(countState.intValue, loadingState.value, Modifier.fillMaxSize())
                // The badge sits above the bottom edge insets plus 18dp and shows `rateFloat`
                // formatted by `speedLabel`.
                if (settingsState.value) {
                    PlaybackSpeedBadge(
                        Modifier.align(Alignment.BottomCenter).windowInsetsPadding(edgeInsets).padding(bottom = 18.dp),
                        speedLabel(rateFloat.floatValue),
                    )
                }
            }

            // This branch does not depend on the full-controls condition above, so both can
            // compose in the same pass when their conditions hold together.
            if (isIdle) {
                // The same gate as the full controls, without the `controlsVisible` requirement.
                val compactGesturesEnabled = buffering.value && !flagEnabled.value && !focused.value &&
                    pendingEpisodeState.value == null && playbackMode.value == PlaybackPanel.None &&
                    !pinchState.value
                // The hold callbacks split a long press into start, drag and release. The release
                // handler is remembered once, and the drag handler is rebuilt only when
                // `boostVolume` changes.
                AnimePlayerControls(
                    episode.id,
                    true,
                    remember { CompactControlsTapAction(isPlayingState) },
                    CompactControlsPrimaryAction(
                        queue, onBack, player, rateLimiter, episodeKey, repository, episode, scope, episodeIndex,
                        lineIndex, qualityIndex, sessionState, resumeAnchor, hintState, volumeInt, seekingState,
                        dragState, pinchState, errorState, positionMs, menuState, layoutIndex, controlsState,
                        isPlayingState
                    ),
                    CompactControlsToggleAction(
                        player, fullscreen, episode, isRetrying, buffering, flagEnabled, focused, playbackMode,
                        pendingEpisodeState, pendingSeek, pinchState, queue, controlsState, hintState, sessionState,
                        boostState, rateFloat
                    ),
                    CompactControlsSecondToggle(
                        player, fullscreen, episode, isRetrying, buffering, flagEnabled, focused, playbackMode,
                        pendingEpisodeState, pendingSeek, pinchState, queue, controlsState, hintState, sessionState,
                        boostState, rateFloat
                    ),
                    CompactControlsSpeedAction(
                        player, boostState, rateFloat, sessionState, resumeAnchor, hintState, volumeInt
                    ),
                    gesturesEnabled = compactGesturesEnabled,
                    onHoldStart = CompactControlsLongPress(player, settingsState, rateFloat, boostState),
                    onHoldEnd = remember { CompactControlsRelease(boostState) },
                    onHoldDrag = remember(boostVolume) { BoostVolumeChange(boostVolume, boostState) },
                    extraActions = CompactControlsExtras(
                        activity, portrait, player, buffering, queue, pendingSeek, flagEnabled, focused,
                        playbackMode, pendingEpisodeState, isPlayingState, settingsState, boostState
                    ),
                )
            }

            // The seek position indicator appears only outside fullscreen.
            if (!fullscreen) {
                // The state value is read once into a local because a delegated `MutableState`
                // property cannot be smart-cast after a null check.
                val target = pendingSeek.value
                if (target != null) {
                    SeekPositionIndicator(target, spanMillis.longValue, Modifier.align(Alignment.Center))
                }
            }

            // Read once into a local so the null check below smart-casts for the rest of the
            // block.
            val error = queue.value
            if (error != null) {
                // Not fullscreen gives `Compact`; fullscreen with controls visible gives
                // `Portrait`; fullscreen without controls gives `Landscape`.
                val layout = if (!fullscreen) {
                    ErrorLayout.Compact
                } else if (controlsVisible) {
                    ErrorLayout.Portrait
                } else {
                    ErrorLayout.Landscape
                }
                // Insets from `seekPreview` win when set; otherwise the safe insets apply. For
                // example, a 24dp top inset gives a top padding of 24 + 56 = 80dp.
                val insets = seekPreview.value?.insets ?: safeInsets
                val topInset = insets.asPaddingValues().calculateTopPadding()
                // Offer another line only when the episode has more than one.
                val switchLine = if (episode.lines.size > 1 && error.canSwitchLine()) {
                    // `"switch-line"` is the identifier passed with this secondary error action
                    // next to its label.
                    ErrorAction(
                        Strings.text("player_err_switch_line"),
                        "switch-line",
                        SwitchLineAction(scope, episode, player, sessionState, resumeAnchor, hintState, volumeInt),
                    )
                } else {
                    null
                }
                // The bottom padding grows with the controls; for example, 48dp controls give 248
                // + 48 = 296dp.
                PlayerErrorOverlay(
                    error,
                    layout,
                    ErrorSource.Anime,
                    ErrorRetryAction(
                        rateLimiter, episodeKey, repository, episode, scope, queue, episodeIndex, lineIndex,
                        qualityIndex, sessionState, resumeAnchor, hintState, volumeInt, seekingState, dragState,
                        player, pinchState, errorState, positionMs, menuState, layoutIndex
                    ),
                    onBack = onBack,
                    secondaryAction = switchLine,
                    topPadding = topInset + 56.dp,
                    bottomPadding = 248.dp + controlsHeight,
                    layoutMode = layoutMode,
                )
            }
        }

        // The top bar and inline seek bar show outside fullscreen when playing or when an error is
        // queued, and only with no panel open. They are emitted in the outer `BoxScope`, so they
        // draw over the inner Box.
        if (!fullscreen && (isPlayingState.value || queue.value != null) && playbackMode.value == PlaybackPanel.None) {
            Row(
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TopBarIconButton(
                    "back",
                    Strings.text("close"),
                    TopBarBackAction(
                        player, onRetry, settingsState, rateFloat, boostState, episode, onSettings, pinchState,
                        errorState, repository, showInfo, show, positionMs, controlsState
                    ),
                )
                // The weighted spacer takes the free width, pushing the back button to the start
                // and the other three buttons to the end.
                Spacer(Modifier.weight(1f))
                TopBarIconButton(
                    "window",
                    Strings.text("play_3d72cd099dde"),
                    FloatingWindowAction(isLandscape, onReload, context, mainActivity, playbackModeState),
                )
                TopBarIconButton(
                    "cast",
                    Strings.text("cast_page_title"),
                    CastAction(
                        fullscreen, exoPlayer, onSeekTo, player, settingsState, rateFloat, boostState,
                        uiVisibleState, scrollOffsetState, playbackMode
                    ),
                )
                // The more action is remembered without keys, so it keeps the `playbackMode`
                // object it was first built with.
                TopBarIconButton("more", Strings.text("copy_38844b135cf7"), remember { MoreAction(playbackMode) })
            }
            // The displayed position prefers `pendingSeek`, then `pendingEpisodeState`, then
            // `bufferedPosition`. For example, with no pending seek and `pendingEpisodeState` at
            // 60000, the bar shows 60000. The final argument is the inverse of `interactive`.
            InlineSeekBar(
                fullscreenState.value,
                pendingSeek.value ?: pendingEpisodeState.value ?: bufferedPosition.longValue,
                spanMillis.longValue,
                SeekBarPrimaryAction(
                    onBack, player, queue, rateLimiter, episodeKey, repository, episode, scope, episodeIndex,
                    lineIndex, qualityIndex, sessionState, resumeAnchor, hintState, volumeInt, seekingState,
                    dragState, pinchState, errorState, positionMs, menuState, layoutIndex, controlsState
                ),
                SeekBarSecondaryAction(player, episode, exoPlayer),
                remember { SeekBarChange(pendingEpisodeState) },
                remember(onSeekTo) { SeekBarStart(onSeekTo, toggleState, isPlayingState) },
                remember(onSeekTo) { SeekBarFinish(onSeekTo, toggleState, dialogState, isPlayingState) },
                Modifier.align(Alignment.BottomCenter),
                !interactive,
            )
        }

        // The episode list is composed after the top bar, so it draws over it.
        if (showEpisodes) {
            val name = show.info.displayName
            val groups = show.info.episodeGroups
            // The subtitle is filled with a completed or updating label and the episode count, for
            // example 12 for a 12-episode show.
            val subtitle = Strings.text(
                "play_choose_episodes",
                Strings.text(if (show.info.isCompleted) "play_completed" else "play_updating"),
                show.episodes.size,
            )
            // Unlike the seek bar, this skips `pendingSeek` and falls back straight from the
            // pending episode position to `bufferedPosition`.
            val position = pendingEpisodeState.value ?: bufferedPosition.longValue
            val duration = spanMillis.longValue
            val volume = volumeFloat.floatValue
            val speedMenuOpen = speedState.value
            // A 0.01 tolerance absorbs float error: 1.005 counts as unchanged, while 1.25 counts
            // as changed.
            val speedChanged = abs(playbackRate.floatValue - 1.0f) > 0.01f
            val seeking = pendingEpisodeState.value != null
            // With `playerHandle` false, no download action is passed and the list gets null.
            val onDownload = if (playerHandle.value) {
                DownloadAction(
                    repository, onBack, coroutineScope, playerHandle, heartbeatState, ratingState, show, episode,
                    sessionSyncState, showInfo, playIndex
                )
            } else {
                null
            }
            val progress = ratingState.value
            // With no progress recorded yet, the download counts as not finished.
            val downloadFinished = progress != null && progress.isFinished
            val downloadIdle = !heartbeatState.value
            // The byte counts can be null when no progress exists; `formatSize` receives them as
            // they are.
            val downloadedText = formatSize(ratingState.value?.downloadedBytes)
            val totalText = formatSize(totalMillis)
            val speedText = formatSize(ratingState.value?.bytesPerSecond)
            val panelOffset = frame.panelOffset
            // Opening the downloads panel is offered only when `playerHandle` is true; the handler
            // is remembered once.
            val onOpenDownloads = if (playerHandle.value) remember { DownloadPanelOpen(playbackMode) } else null
            // Selection needs `controlsState` false, no remote session and no queued error, and
            // the player must report it can resume this episode id.
            val canSelect = !controlsState.value && !player.isRemoteSession() && queue.value == null &&
                player.canResume(episode.id)
            // Positional arguments carry the data and main callbacks; the download and speed
            // details follow as named arguments.
            AnimeEpisodeList(
                name,
                subtitle,
                groups,
                showDescription,
                position,
                duration,
                canSelect,
                edgeInsets,
                EpisodeListSelect(
                    isFinishedEpisode, fullscreen, onSeekTo, playbackMode, seekRequestState, focused, flagEnabled,
                    toggleState, captionsVisible, speedState, playbackRate, dialogState, isPlayingState, player,
                    onRetry, settingsState, rateFloat, boostState, episode, onSettings, pinchState, errorState,
                    repository, showInfo, show, positionMs, controlsState
                ),
                remember { EpisodeListClose(playbackMode) },
                onTogglePlay,
                remember { EpisodeListMore(playbackMode) },
                EpisodeListPrimaryAction(
                    onBack, player, queue, rateLimiter, episodeKey, repository, episode, scope, episodeIndex,
                    lineIndex, qualityIndex, sessionState, resumeAnchor, hintState, volumeInt, seekingState,
                    dragState, pinchState, errorState, positionMs, menuState, layoutIndex, controlsState
                ),
                EpisodeListPlayerAction(exoPlayer),
                remember { EpisodeListSeek(pendingEpisodeState) },
                onOpenDownloads,
                remember { EpisodeListSpeedReset(speedState, playbackRate) },
                volume = volume,
                speedMenuOpen = speedMenuOpen,
                speedChanged = speedChanged,
                onDownload = onDownload,
                downloadFinished = downloadFinished,
                downloadedText = downloadedText,
                downloadIdle = downloadIdle,
                totalText = totalText,
                speedText = speedText,
                seeking = seeking,
                panelOffset = panelOffset,
            )
        }

        // The handle hides while the speed menu is open, during a pending episode seek, or when an
        // error is queued.
        if (showEpisodes && !speedState.value && pendingEpisodeState.value == null && queue.value == null) {
            // Rebuilt when the inset, density, direction or preview inputs change. `dialogState`,
            // `toggleState` and `isPlayingState` are not keys, so the first objects passed are
            // kept.
            val onOpenPanel = remember(seekPreview, safeInsets, density, layoutDirection, contentInsets) {
                EpisodeHandleAction(
                    safeInsets, density, layoutDirection, contentInsets, seekPreview, dialogState, toggleState,
                    isPlayingState
                )
            }
            // `zIndex(2f)` raises the handle above siblings in this `BoxScope` that have the
            // default z-index. The vertical offset comes from `controlsOffsetDp` and the frame.
            EpisodePanelHandle(
                onOpenPanel,
                Modifier.align(Alignment.TopCenter)
                    .offset(y = episodeHandleOffset(controlsOffsetDp, frame))
                    .zIndex(2f),
            )
        }
    }
}
