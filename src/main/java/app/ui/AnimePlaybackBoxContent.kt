/*
 * Builds the playback screen inside a BoxWithConstraints. It first decides from the available
 * size, the fullscreen and portrait flags and the finished flag whether the enlarged ("boost")
 * layout applies. It then stacks conditional layers in the Box: the player surface, a compact back
 * bar, the controls overlay, a hint banner, an error card, an episode strip, the bottom content,
 * subtitles, a cast panel and an edge dialog. Later children draw over earlier ones. Every piece
 * of screen state is a MutableState holder owned by the caller, so the action objects built here
 * and the layers that render them read and write the same holders.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.media3.exoplayer.ExoPlayer
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.PlaybackItem
import app.media.Show
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Carries every input as a constructor property so that invoke needs only the
 * BoxWithConstraintsScope. The instance keeps no state of its own. Several actions are wrapped in
 * remember without keys and capture the holders from the first composition. For that reason the
 * caller must pass the same holder instances on every composition, or those remembered actions
 * will keep writing to the old ones.
 */
internal class AnimePlaybackBoxContent(
    private val fullscreen: Boolean,
    private val isPortrait: Boolean,
    private val isCompact: Boolean,
    private val isLocked: Boolean,
    private val defaultInsets: WindowInsets,
    private val episode: AnimeEpisode,
    private val anime: AnimeTitle,
    private val player: DramaPlayer,
    private val showInfo: ShowInfo,
    private val controlsInsets: WindowInsets,
    private val lastEpisode: AnimeEpisode?,
    private val colors: ThemeColors,
    private val isLoopingEnabled: Boolean,
    private val onBack: () -> Unit,
    private val errorInfo: ErrorInfo?,
    private val isDanmakuOn: Boolean,
    private val finishedState: MutableState<Boolean>,
    private val accentColors: ThemeColors,
    private val finishedValue: MutableState<Boolean>,
    private val flagOne: MutableState<Boolean>,
    private val focusedState: MutableState<Boolean>,
    private val playbackMode: MutableState<PlaybackMode>,
    private val bufferingState: MutableState<Boolean>,
    private val openRequested: MutableState<Boolean>,
    private val queueState: MutableState<Long?>,
    private val playingState: MutableState<Boolean>,
    private val pendingSeek: MutableState<Long?>,
    private val pendingLong: MutableState<Long?>,
    private val sourceState: MutableState<String?>,
    private val volumeState: MutableFloatState,
    private val itemValueState: MutableState<OverlayHint>,
    private val boolFlag: MutableState<Boolean>,
    private val modeState: MutableState<PlaybackInsets?>,
    private val volumeFloat: MutableFloatState,
    private val configuredState: MutableState<Boolean>,
    private val scope: PlaybackScope,
    private val onEpisodeSelect: (AnimeEpisode) -> Unit,
    private val boostState: MutableState<Boolean>,
    private val onAction: (AnimeRepository, AnimeEpisode) -> Unit,
    private val hintState: MutableState<String?>,
    private val repository: AnimeRepository?,
    private val show: Show,
    private val positionState: MutableLongState,
    private val isSettingsOn: Boolean,
    private val onCommentOpen: (String) -> Unit,
    private val timeoutMs: Long,
    private val density: Density,
    private val layoutDirection: LayoutDirection,
    private val onFinish: () -> Unit,
    private val client: AnimeClient,
    private val contentKey: String,
    private val indexState: MutableIntState,
    private val countState: MutableIntState,
    private val intState: MutableIntState,
    private val subtitleState: MutableState<String>,
    private val resumePos: MutableLongState,
    private val toggleState: MutableState<Boolean?>,
    private val qualityIndex: MutableIntState,
    private val flag2: MutableState<Boolean>,
    private val flag3: MutableState<Boolean>,
    private val textState: MutableState<String?>,
    private val qualityCount: MutableIntState,
    private val modeFlag: MutableState<Boolean>,
    private val lastPos: MutableLongState,
    private val exoPlayer: ExoPlayer,
    private val durationMs: Long,
    private val rateState: MutableState<Float>,
    private val playbackItem: PlaybackItem,
    private val onEpisodeClick: (AnimeEpisode) -> Unit,
    private val speed: Float,
    private val gestureState: MutableState<Boolean>,
    private val isRetrying: Boolean,
    private val sessionState: MutableState<Boolean>,
    private val volumeFlag: MutableState<Boolean>,
    private val volumePos: MutableLongState,
    private val dialogState: State<Boolean>,
    private val errorFlag: MutableState<Boolean>,
    private val countInt: MutableIntState,
    private val optionState: MutableState<Int>,
    private val coroutineScope: CoroutineScope,
    private val pendingState: MutableState<PlaybackGestureResult?>,
    private val errorState: MutableState<ErrorInfo?>,
    private val selectIndex: MutableIntState,
    private val activity: Activity?,
    private val seekPos: MutableLongState,
    private val columnCount: Int,
    private val onShowPanel: () -> Unit,
    private val permissionGranted: Boolean,
    private val onRequestPermission: () -> Unit,
    private val context: Context,
    private val mainActivity: MainActivity?,
    private val pipState: MutableState<Boolean>,
    private val castState: MutableState<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val speedFlag: MutableState<Boolean>,
    private val hideFlag: MutableState<Boolean>,
    private val alphaFloat: MutableFloatState,
    private val isHandlingEdge: Boolean,
    private val edgeA: MutableState<Float>,
    private val edgeB: MutableState<Float>,
    private val edgeC: MutableState<Float>,
    private val edgeD: MutableState<Boolean>,
    private val prefs: SharedPreferences?,
    private val onToggleDanmaku: () -> Unit,
    private val mountedState: MutableState<Boolean>,
    private val lastSyncMs: Long,
    private val syncRunner: SyncRunner?,
    private val settings: PlaybackSettings,
    private val onReload: () -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val episodeTitle: String?,
    private val extraA: MutableState<Boolean>,
    private val extraB: MutableState<Boolean>,
) {
    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // The boost decision depends only on fullscreen, the current finished value, the measured
        // maximum width and height, and orientation. It is recomputed on every composition, so a
        // resize or rotation can switch layouts.
        val shouldBoost = shouldAutoBoost(
            fullscreen,
            isFinishedValue(finishedValue),
            scope.maxWidth,
            scope.maxHeight,
            isPortrait,
        )
        // True only in fullscreen when the boosted layout is not chosen. For example,
        // fullscreen=true with shouldBoost=false gives true, while fullscreen=false gives false
        // whatever shouldBoost is. It gates the back bar, the configured overlay and the capture
        // host.
        val boostOff = fullscreen && !shouldBoost
        // Captured once here and handed to PlayerSurfaceContent along with the rest of its inputs.
        val maxH = scope.maxHeight
        // The keys are the current values, while the coroutine receives the holders themselves. A
        // change to any listed value cancels the running CheckAndPromptCoroutine and starts a new
        // one, which then reads fresh values from the holders.
        LaunchedEffect(
            fullscreen,
            shouldBoost,
            isFlagEnabled(flagOne),
            readFocused(focusedState),
            getPlaybackMode(playbackMode),
            isBufferingValue(bufferingState),
            isCompact,
            isOpenRequested(openRequested),
            getQueueValue(queueState),
            isPlayingCheck(playingState),
            getNullableLong(pendingSeek),
            peekLong(pendingLong),
        ) {
            CheckAndPromptCoroutine(
                fullscreen, isCompact, bufferingState, flagOne, focusedState, playbackMode, pendingSeek, pendingLong,
                openRequested, queueState, playingState, player, sourceState, volumeState, itemValueState,
            )
        }
        // Restarts only when the boost decision flips, not on the other state changes that restart
        // the effect above.
        LaunchedEffect(shouldBoost) { ShowPromptCoroutine(player, sourceState, volumeState, itemValueState) }
        // All four conditions must hold. For example, boostOff=true, boolFlag=false, unlocked and
        // mode None shows the back bar. Opening any panel mode, locking, or setting boolFlag hides
        // it.
        val showBackButton = boostOff && !readBooleanValue(boolFlag) && !isLocked &&
            getPlaybackMode(playbackMode) == PlaybackMode.None
        // Insets of the current mode take precedence over the default ones.
        val sysInsets = readModeValue(modeState)?.contentInsets ?: defaultInsets
        // Computed once and reused both for caption padding and for the bottom content.
        val isCommentsMode = getPlaybackMode(playbackMode) == PlaybackMode.Comments
        // Depends only on the maximum height and fullscreen. It is passed on to
        // PlayerSurfaceContent.
        val boostScale = computeBoostScale(scope.maxHeight, fullscreen)
        // Reserves the clamped panel width only when the comments panel is open in the boosted
        // layout. Otherwise the caption padding is 0.dp.
        val captionPadding = if (isCommentsMode && shouldBoost) clampPanelWidth(scope.maxWidth) else 0.dp
        // The top padding of whichever insets were chosen above. It feeds both the size
        // computation and the resize action, so both use the same offset.
        val topInset = sysInsets.asPaddingValues().calculateTopPadding()
        // Recomputed on each composition from the current constraints and the player's known
        // aspect ratio for this episode.
        val boxSize = computeVideoSize(scope, player, topInset, episode.id)
        // Keyed on the episode id, so a new episode gets a fresh false value. PlayerSurfaceContent
        // can set it, and while it is true the capture host's buffering condition is forced to
        // false.
        val expandedLocal = remember(episode.id) { mutableStateOf(false) }
        // Runs once per episode id and is restarted when the episode changes.
        LaunchedEffect(episode.id) { ResetVolumeCoroutine(volumeFloat) }
        // Requires the same fullscreen-without-boost state as the back bar, plus the configured
        // flag and no open panel mode.
        val showConfiguredOverlay = boostOff && isConfiguredValue(configuredState) &&
            getPlaybackMode(playbackMode) == PlaybackMode.None
        // The fourth argument is true only while buffering with flagOne off, nothing focused, no
        // panel mode, no pending seek and the local expanded flag off. The three action objects
        // are rebuilt on each composition rather than remembered.
        PlayerCaptureHost(
            boostOff,
            anime,
            episode.id,
            isBufferingValue(bufferingState) && !isFlagEnabled(flagOne) && !readFocused(focusedState) &&
                getPlaybackMode(playbackMode) == PlaybackMode.None && getNullableLong(pendingSeek) == null &&
                !expandedLocal.value,
            NextEpisodeAction(
                episode, this@AnimePlaybackBoxContent.scope, onEpisodeSelect, player, sourceState, volumeState,
                itemValueState, playbackMode, boostState, onAction, openRequested, hintState, repository, show, anime,
                positionState,
            ),
            SurfaceReadyAction(player),
            VideoResizeAction(scope, player, topInset),
        ) {
            PlayerSurfaceContent(
                fullscreen, captionPadding, episode, player, boostOff, isLocked, pendingLong, bufferingState,
                queueState, isSettingsOn, onCommentOpen, showBackButton, anime, timeoutMs, boxSize, isLoopingEnabled,
                sysInsets, onBack, modeState, controlsInsets, density, layoutDirection, defaultInsets, maxH, flagOne,
                focusedState, playbackMode, onFinish, client, contentKey, repository,
                this@AnimePlaybackBoxContent.scope, indexState, countState, intState, subtitleState, resumePos,
                toggleState, qualityIndex, flag2, flag3, openRequested, hintState, positionState, textState,
                qualityCount, playingState, modeFlag, pendingSeek, lastPos, sourceState, itemValueState, shouldBoost,
                isCompact, showConfiguredOverlay, exoPlayer, boostScale, durationMs, rateState, playbackItem,
                onEpisodeClick, speed, gestureState, volumeFloat, isRetrying, expandedLocal, sessionState, boolFlag,
                volumeFlag, volumePos, dialogState, errorFlag, countInt, optionState, coroutineScope, pendingState,
                errorState, show, selectIndex, volumeState, activity, seekPos, topInset, columnCount, onShowPanel,
                onAction, permissionGranted, onRequestPermission, context, mainActivity, pipState, castState,
                mutedState, speedFlag, finishedValue, hideFlag, alphaFloat, configuredState, isHandlingEdge, edgeA,
            )
        }
        // The seek preview appears only where the back bar is shown and a pending seek position
        // exists.
        if (showBackButton && getNullableLong(pendingSeek) != null) {
            // The remember call has no keys, so the dismiss action keeps the pendingSeek holder it
            // captured the first time this branch composed.
            val dismissPendingSeek = remember { DismissPendingSeekAction(pendingSeek) }
            scope.SeekPreviewOverlay(dismissPendingSeek, readSeekPos(seekPos), sysInsets)
        }
        if (showBackButton) {
            // The back label is the show title prefixed by a single-angle quote glyph and a space.
            val backLabel = "\u2039 " + showInfo.title
            val volume = readVolume(volumeState)
            // Built on every composition. It takes the same argument list as the controls back
            // action further down, so back handling from the compact bar and from the overlay
            // works with identical state.
            val backAction = BackPressAction(
                isHandlingEdge, fullscreen, onCommentOpen, playbackMode, edgeA, focusedState, flagOne, finishedValue,
                boolFlag, configuredState, volumeFloat, hideFlag, modeFlag, player, onShowPanel, sourceState,
                volumeState, itemValueState, episode, onAction, openRequested, hintState, repository, show, anime,
                positionState, playingState,
            )
            // Both tab actions capture only the playbackMode holder and are created once through
            // keyless remember.
            val openComments = remember { OpenCommentsTabAction(playbackMode) }
            val openEpisodes = remember { OpenEpisodesTabAction(playbackMode) }
            // align is only available inside a BoxScope, so the modifier is built within the
            // constraints scope.
            val topBarModifier = with(scope) { Modifier.align(Alignment.TopCenter) }
            // Insets from the current mode override controlsInsets for the top bar, mirroring how
            // the content insets are chosen above.
            CompactTopBar(
                backLabel,
                volume,
                backAction,
                openComments,
                openEpisodes,
                topBarModifier,
                readModeValue(modeState)?.topBarInsets ?: controlsInsets,
            )
        }
        // The full controls overlay is shown only in the boosted layout while no panel mode is
        // open. Opening a panel replaces the overlay with that panel's own content.
        if (shouldBoost && getPlaybackMode(playbackMode) == PlaybackMode.None) {
            val animeTitle = anime.details.title
            val episodeNumber = episode.number
            val speedFlagOn = isSpeedFlagOn(speedFlag)
            // Pending positions take precedence over the last known one.
            val position = peekLong(pendingLong) ?: getNullableLong(pendingSeek) ?: readLastPos(lastPos)
            val seekPosition = readSeekPos(seekPos)
            // Shown when modeFlag is on or any queue value exists, but never while locked. For
            // example, modeFlag=false with queueState holding 12345 and the screen unlocked gives
            // true.
            val showQueue = (isModeFlagOn(modeFlag) || getQueueValue(queueState) != null) && !isLocked
            val flagOneOn = isFlagEnabled(flagOne)
            val focused = readFocused(focusedState)
            val volume = readVolume(volumeState)
            // The quality list and the selected index are read straight from the player at
            // composition time.
            val qualityOptions = player.qualityOptions
            val selectedQuality = player.selectedQualityIndex
            val dialogShown = isDialogShown(dialogState)
            val sessionEnabled = readSessionFlag(sessionState)
            // When there is no lastEpisode, null is passed as onNextEpisode instead of an action.
            val playNext = if (lastEpisode != null) {
                PlayNextEpisodeAction(
                    lastEpisode, episode, this@AnimePlaybackBoxContent.scope, onEpisodeSelect, player, sourceState,
                    volumeState, itemValueState, playbackMode, boostState, onAction, openRequested, hintState,
                    repository, show, anime, positionState,
                )
            } else {
                null
            }
            // The source panel is only offered when there is more than one source.
            val openSources = if (anime.sources.size > 1) {
                remember { OpenSourcePanelAction(playbackMode) }
            } else {
                null
            }
            // Checked per episode id on every composition.
            val cached = player.isCached(episode.id)
            // A controls color provided through LocalPlaybackPalette overrides the theme's
            // controls color.
            val controlsColor = LocalPlaybackPalette.current?.controlsColor ?: colors.controlsColor
            val showTitle = showInfo.title
            val pendingPosition = peekLong(pendingLong)
            val controlsBack = ControlsBackAction(
                isHandlingEdge, fullscreen, onCommentOpen, playbackMode, edgeA, focusedState, flagOne, finishedValue,
                boolFlag, configuredState, volumeFloat, hideFlag, modeFlag, player, onShowPanel, sourceState,
                volumeState, itemValueState, episode, onAction, openRequested, hintState, repository, show, anime,
                positionState, playingState,
            )
            val moreOptions = MoreOptionsAction(
                onFinish, player, queueState, client, contentKey, repository, episode,
                this@AnimePlaybackBoxContent.scope, indexState, countState, intState, subtitleState, resumePos,
                toggleState, qualityIndex, flag2, flag3, openRequested, hintState, positionState, textState,
                qualityCount, playingState,
            )
            // Captures both flagOne and modeFlag, and is created once through keyless remember.
            val toggleFlagOne = remember { ToggleFlagOneAction(flagOne, modeFlag) }
            val setFocused = remember { SetFocusedAction(focusedState) }
            // Rebuilt on every composition with the ExoPlayer instance and three state holders.
            val playPause = PlayPauseAction(exoPlayer, sourceState, itemValueState, volumeState)
            // Takes the edge holders edgeB, edgeC and edgeD. edgeD is the holder that opens the
            // edge dialog at the end of invoke.
            val controlsSettings = ControlsSettingsAction(
                player, repository, fullscreen, onCommentOpen, onFinish, exoPlayer, coroutineScope, focusedState,
                playbackMode, edgeB, edgeC, edgeD, subtitleState, resumePos, toggleState, qualityIndex, countState,
                episode, client, contentKey, intState, dialogState, queueState, modeFlag,
            )
            val replay = ReplayAction(player, episode)
            val setPendingSeek = remember { SetPendingSeekAction(pendingSeek) }
            val setPlaybackMode = remember { SetPlaybackModeAction(playbackMode) }
            // The preferences may be null. The action receives them together with the session
            // holder that feeds sessionEnabled.
            val sessionToggle = SessionPreferenceAction(prefs, sessionState)
            val openCast = remember { OpenCastPanelAction(playbackMode) }
            val retry = RetryAction(player)
            val fullscreenToggle = FullscreenToggleAction(
                fullscreen, exoPlayer, onCommentOpen, player, sourceState, volumeState, itemValueState, castState,
                mutedState, playbackMode,
            )
            val pictureInPicture = PictureInPictureAction(
                permissionGranted, onRequestPermission, context, mainActivity, pipState,
            )
            val openDanmaku = remember { OpenDanmakuPanelAction(playbackMode) }
            val openSpeed = remember { OpenSpeedPanelAction(playbackMode) }
            // The leading arguments are positional. The literal false, 0L and NoOpAction fill
            // fixed slots, and showDownload is always false here. Named arguments follow from
            // isDialogVisible onward.
            PlaybackControlsOverlay(
                animeTitle,
                episodeNumber,
                speedFlagOn,
                position,
                seekPosition,
                showQueue,
                flagOneOn,
                focused,
                volume,
                qualityOptions,
                selectedQuality,
                false,
                isLoopingEnabled,
                0L,
                controlsBack,
                moreOptions,
                toggleFlagOne,
                setFocused,
                playPause,
                controlsSettings,
                replay,
                setPendingSeek,
                NoOpAction,
                onBack,
                setPlaybackMode,
                isDialogVisible = dialogShown,
                sessionEnabled = sessionEnabled,
                onSessionToggle = sessionToggle,
                onSourceClick = openSources,
                showDownload = false,
                isCached = cached,
                controlsColor = controlsColor,
                showTitle = showTitle,
                onCastClick = openCast,
                onRetry = retry,
                onNextEpisode = playNext,
                onFullscreenToggle = fullscreenToggle,
                onPictureInPicture = pictureInPicture,
                onDanmakuClick = openDanmaku,
                onSpeedClick = openSpeed,
                pendingPosition = pendingPosition,
            )
        }
        // The banner shares the overlay's conditions (boost on, no panel mode), is additionally
        // gated on the hint being visible, and sits above sibling layers with zIndex 12.
        if (shouldBoost && readOverlayHint(itemValueState).visible && getPlaybackMode(playbackMode) == PlaybackMode.None) {
            PlaybackHintBanner(
                with(scope) { Modifier.align(Alignment.TopCenter) }
                    .zIndex(12f)
                    .windowInsetsPadding(controlsInsets)
                    .padding(top = 18.dp),
                readOverlayHint(itemValueState).message,
                readOverlayHint(itemValueState).detail,
            )
        }
        // An error passed in the constructor takes precedence over one held in errorState. The
        // card appears when either is non-null.
        val shownError = errorInfo ?: readErrorState(errorState)
        if (shownError != null) {
            Box(
                modifier = with(scope) { Modifier.align(Alignment.TopCenter) }
                    .padding(top = 75.dp)
                    .widthIn(max = 330.dp),
            ) {
                // Rebuilt when errorInfo, onToggleDanmaku or selectIndex changes. errorState is
                // not a key because the same holder is captured either way.
                val dismissError = remember(errorInfo, onToggleDanmaku, selectIndex) {
                    ErrorDismissAction(errorInfo, onToggleDanmaku, errorState, selectIndex)
                }
                ErrorCard(shownError, onDismiss = dismissError)
            }
        }
        // The episode strip exists only in the boosted layout. Its panel flag is true while the
        // Episodes mode is open.
        if (shouldBoost) {
            EpisodeStrip(
                anime,
                episode.id,
                isDanmakuOn,
                isFinishedStateOn(finishedState),
                remember(finishedState) { ToggleFinishedStateAction(finishedState) },
                EpisodeListNextAction(
                    episode, this@AnimePlaybackBoxContent.scope, onEpisodeSelect, player, sourceState, volumeState,
                    itemValueState, playbackMode, boostState, onAction, openRequested, hintState, repository, show,
                    anime, positionState,
                ),
                getPlaybackMode(playbackMode) == PlaybackMode.Episodes,
                remember { ToggleEpisodesPanelAction(playbackMode) },
            )
        }
        // The bottom content uses the regular colors in the boosted layout and the accent colors
        // otherwise. It is composed in both layouts.
        AnimePlaybackTheme(if (shouldBoost) colors else accentColors) {
            PlaybackBottomContent(
                mountedState, selectIndex, shouldBoost, anime, episode, isDanmakuOn, isCommentsMode, lastSyncMs,
                repository, onFinish, syncRunner, settings, boostOff, player, onReload,
                this@AnimePlaybackBoxContent.scope, playbackMode, onEpisodeSelect, sourceState, volumeState,
                itemValueState, boostState, onAction, openRequested, hintState, show, positionState, optionState,
                volumePos, prefs, rateState, sessionState, alphaFloat, dialogState, visibleState, exoPlayer, boolFlag,
                fullscreen, onCommentOpen, castState, mutedState, mainActivity, context, pipState, coroutineScope,
                focusedState, edgeB, edgeC, edgeD, subtitleState, resumePos, toggleState, qualityIndex, countState,
                client, contentKey, intState, queueState, modeFlag, lastPos, gestureState, seekPos, volumeFlag,
            )
        }
        // Hidden while locked or while the subtitle text is empty. The text is read again below,
        // so both reads see the same snapshot during this composition.
        if (readSubtitleText(subtitleState).isNotEmpty() && !isLocked) {
            // Subtitles sit at the bottom in the plain portrait view, below the top bar otherwise.
            val subtitleModifier = if (!fullscreen && getPlaybackMode(playbackMode) == PlaybackMode.None) {
                with(scope) { Modifier.align(Alignment.BottomCenter) }
                    .padding(start = 16.dp, end = 16.dp, bottom = 44.dp)
            } else {
                with(scope) { Modifier.align(Alignment.TopCenter) }
                    .windowInsetsPadding(controlsInsets)
                    .padding(start = 16.dp, top = 58.dp, end = 16.dp)
            }
            Box(
                modifier = subtitleModifier
                    .widthIn(max = 320.dp)
                    .background(Color.Black.copy(alpha = 0.72f), RoundedCornerShape(16.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                // Long subtitles are cut to two lines with an ellipsis rather than growing the
                // 320.dp-wide pill.
                Text(
                    text = readSubtitleText(subtitleState),
                    color = Color.White,
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // Shown whenever the mode is Cast, independent of the boost decision, and always with the
        // accent colors.
        if (getPlaybackMode(playbackMode) == PlaybackMode.Cast) {
            AnimePlaybackTheme(accentColors) {
                CastPanelContent(
                    anime, showInfo, episode, episodeTitle, playingState, lastEpisode, bufferingState, player,
                    dialogState, repository, openRequested, hintState, positionState, onAction, extraA, castState,
                    settings, this@AnimePlaybackBoxContent.scope, isDanmakuOn, onEpisodeSelect, edgeA, onCommentOpen,
                    playbackMode, mutedState, modeFlag, queueState, textState, qualityCount, flag3, countState,
                )
            }
        }
        // The same dismiss action serves both the platform dismiss request and the dialog's own
        // content, so both paths reset the same holders.
        if (isEdgeDOn(edgeD)) {
            val dismissEdgeDialog = EdgeDialogDismissAction(
                repository, player, edgeC, edgeD, extraB, queueState, textState, qualityCount, flag3, episode,
                openRequested, hintState, positionState, countState, edgeB,
            )
            // Turning off the platform default width and decorFitsSystemWindows lets the dialog
            // content size itself and extend under the system bars.
            Dialog(
                onDismissRequest = dismissEdgeDialog,
                properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
            ) {
                EdgeDialogContent(accentColors, repository, dismissEdgeDialog, edgeC)
            }
        }
    }
}

/**
 * Sizes the video area from the box's maximum constraints and the player's aspect ratio for the
 * given episode. The top inset is forwarded to calculateVideoLayout together with a fixed false
 * argument.
 */
internal fun computeVideoSize(
    scope: BoxWithConstraintsScope,
    player: DramaPlayer,
    topInset: Dp,
    episodeId: String,
): VideoLayout {
    val width = scope.maxWidth
    val height = scope.maxHeight
    // Falls back to 16:9 when no positive aspect ratio is known for the episode.
    val aspectRatio = player.aspectRatioFor(episodeId).takeIf { it > 0f }
    return calculateVideoLayout(width, height, aspectRatio ?: 1.7777778f, false, topInset)
}
