/*
 * Lays out one pager page of the watching screen inside a box with constraints. It sizes, scales
 * and shifts the player surface, may add a danmaku overlay and a gesture-driven episode panel
 * host, then shows at most one centre state: a notice with retry or download, an error overlay, or
 * a play button. It ends with the playback chrome. Every input is a Compose state holder, callback
 * or service passed in by the caller and shared with the action objects built here, so reading a
 * holder's value inside render makes the page recompose when that holder changes. Children are
 * emitted in draw order, so each later block is drawn above the earlier ones.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import app.account.AccountSession
import app.account.ConsumedId
import app.media.ContentRepository
import app.account.UserProfile
import app.account.Strings
import com.eldetor.app.offline.OfflineDownloadManager
import androidx.compose.foundation.pager.PagerState

/**
 * Keeps no state of its own: each field is a holder, callback or service owned by the caller. The
 * action objects created in render are handed the same holders, so writes they make show up in the
 * next recomposition.
 */
class WatchingBoxContent(
    private val player: DramaPlayer,
    private val selectedCursor: PlaybackCursor?,
    private val isWide: Boolean,
    private val repository: ContentRepository,
    private val chromeVisible: Boolean,
    private val cursor: PlaybackCursor?,
    private val consumedIdState: MutableState<ConsumedId?>,
    private val showVideo: Boolean,
    private val gestureState: State<*>,
    private val hasError: Boolean,
    private val downloads: OfflineDownloadManager,
    private val pageIndex: Int,
    private val pagerState: PagerState,
    private val isCurrentPage: Boolean,
    private val orientation: MutableState<Boolean>,
    private val sliderWidthPx: MutableIntState,
    private val scaleState: State<Float>,
    private val scaleFactor: MutableFloatState,
    private val surfaceReady: Boolean,
    private val episodeListLoaded: MutableState<Boolean>,
    private val isLoadingEpisodes: MutableState<Boolean>,
    private val danmakuSettingsState: MutableState<DanmakuSettings>,
    private val emptyState: State<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val playbackBlocked: MutableState<Boolean>,
    private val currentTimeState: MutableLongState,
    private val panelOffsetState: MutableState<*>,
    private val episodePanelState: MutableState<Boolean>,
    private val panelTabState: MutableState<*>,
    private val navigator: PlaybackNavigator,
    private val onPlay: () -> Unit,
    private val playbackPhaseState: MutableState<PlaybackPhase>,
    private val seekingState: MutableState<Boolean>,
    private val seekPositionState: MutableState<*>,
    private val seekTimeState: MutableLongState,
    private val pausedState: MutableState<*>,
    private val draggingState: MutableState<Boolean>,
    private val selectedIndexState: MutableState<*>,
    private val sourceIndexState: MutableIntState,
    private val speedBoostState: State<*>,
    private val translationState: MutableState<*>,
    private val layerState: MutableState<*>,
    private val sectionIndexState: MutableState<*>,
    private val tapCountState: MutableIntState,
    private val noticeState: MutableState<Boolean>,
    private val titleTextState: MutableState<String>,
    private val downloadTaskState: MutableState<*>,
    private val playerStatusState: MutableState<PlayerStatus>,
    private val qualityState: MutableState<*>,
    private val subtitleState: MutableState<*>,
    private val chapterState: MutableState<*>,
    private val chapterIndexState: MutableState<*>,
    private val miniPlayerState: MutableState<*>,
    private val shareState: MutableState<*>,
    private val followState: MutableState<*>,
    private val likeState: MutableState<*>,
    private val progressLongState: MutableLongState,
    private val rankState: MutableState<*>,
    private val collectCount: MutableIntState,
    private val castState: MutableState<*>,
    private val rewardState: MutableState<*>,
    private val vipState: MutableState<*>,
    private val rotationState: MutableState<*>,
    private val mutedState: MutableState<*>,
    private val seekStepState: MutableState<*>,
    private val speedIndexState: MutableState<*>,
    private val brightnessState: MutableState<*>,
    private val captionState: MutableState<*>,
    private val scrollPositionState: MutableState<*>,
    private val episodeCountState: MutableState<*>,
    private val errorInfoState: MutableState<PlaybackError?>,
    private val retryCounter: MutableIntState,
    private val trackState: MutableState<TrackInfo>,
    private val widthDpState: MutableIntState,
    private val retryCoordinator: RetryCoordinator,
    private val errorReporter: ErrorReporter,
    private val hintState: MutableState<*>,
    private val fadeState: MutableIntState,
    private val orderState: MutableIntState,
    private val progressTextState: MutableIntState,
    private val seekHolderState: MutableState<*>,
    private val profile: UserProfile,
    private val favoriteState: MutableState<*>,
    private val likedState: State<*>,
    private val danmakuState: MutableState<*>,
    private val volumeState: MutableFloatState,
    private val settingsState: MutableState<*>,
    private val sheetState: SnapshotStateMap<String, String>,
    private val chromeSettings: ChromeSettings,
    private val rateState: MutableState<*>,
    private val secondaryProfile: UserProfile,
    private val episodeSheet: EpisodeSheet,
    private val scope: CoroutineScope,
    private val menuState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val actions: WatchingActions,
    private val session: AccountSession,
    private val toastState: MutableState<*>,
    private val overlayState: MutableState<*>,
) {

    // Must run inside a BoxWithConstraints content lambda, because maxWidth and maxHeight come
    // from that scope. Every state value read here subscribes render to recomposition.
    @Composable
    fun BoxWithConstraintsScope.render() {
        // When no cursor is selected the lookup uses an empty id. The result feeds
        // computeZoomState, gates the danmaku avoid-video mode (progress > 1f) and is passed to
        // the chrome.
        val progress = player.progressOf(selectedCursor?.episodeId.orEmpty())
        // On narrow layouts this is 0.dp, so the end padding and layer transforms that take panelW
        // have nothing to offset.
        val panelW = if (isWide) clampPanelWidth(maxWidth) else 0.dp
        val screenW = maxWidth
        val screenH = maxHeight
        // This Boolean is read as landscape everywhere below.
        val isLandscape = orientation.value
        val chromeInsets = WindowInsets.navigationBars.asPaddingValues()
        // Gets the navigation-bar bottom inset and the panel width; its fields are unpacked into
        // locals so that later code reads them directly.
        val transform = computeZoomState(screenW, screenH, progress, isLandscape, chromeInsets.calculateBottomPadding(), panelW)
        val active = transform.active
        val actualVideoW = transform.actualVideoW
        val actualVideoH = transform.actualVideoH
        val videoOffsetX = transform.videoOffsetX
        val videoOffsetY = transform.videoOffsetY

        // Despite the name, this holds the status-bar top inset. It offsets the video centre, the
        // danmaku top padding and the overlay top position.
        val bottomPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        val density = LocalDensity.current
        val itemsWidthPx = sliderWidthPx.intValue
        // Converts the measured slider size from pixels to dp. A value of 0 or less means it has
        // not been measured yet.
        val listVisibleW = with(density) { itemsWidthPx.toDp() }
        // Height left for the video below the top inset and above the slider (72% of the height while unmeasured)
        val availableH = (screenH - (if (itemsWidthPx <= 0) screenH * 0.72f else listVisibleW) - bottomPadding)
            .coerceAtLeast(1.dp)
        // The ratio is Dp divided by Dp, so it is a plain Float. It is capped at 1, so the video
        // can only shrink. For example, an availableH of 400dp against a videoOffsetY of 500dp
        // gives 0.8, while an availableH of 600dp gives 1.2, which is capped to 1.
        val fitScale = (availableH / videoOffsetY).coerceAtMost(1f)

        // Interpolate between the unscaled size (1f) and the fitted scale by the scale state
        val playerScale = (fitScale - 1f) * scaleState.value + 1f
        // Move the video's center to the middle of the area below the top inset, in pixels
        val videoOffset = with(density) {
            ((bottomPadding + availableH / 2f - screenH / 2f) * scaleState.value).toPx()
        }
        // The box has a fixed layout size taken from the transform. Scaling and translation happen
        // later in graphicsLayer, which does not change the space the box takes in layout.
        val actualSurfaceModifier = Modifier.width(videoOffsetX).height(videoOffsetY)

        // Remembered on all four inputs, so a new layer block is built only when one of them
        // changes. For example, a fitScale of 0.8 with a scale state of 0.5 gives a playerScale of
        // 0.9, which is a new key and so a new instance.
        val playerLayerModifier = remember(playerScale, panelW, videoOffset, transform) {
            WatchingLayerTransformAction(playerScale, panelW, videoOffset, transform)
        }
        // clipToBounds follows the layer transform, so the AndroidView cannot draw outside the
        // transformed box.
        Box(
            modifier = actualSurfaceModifier
                .graphicsLayer(playerLayerModifier)
                .clipToBounds()
        ) {
            // Keyed only on the two Booleans. scaleFactor is passed as a holder object, so changes
            // to its value reach the action without rebuilding it.
            val surfaceLayer = remember(showVideo, chromeVisible) {
                PlayerSurfaceLayerAction(showVideo, chromeVisible, scaleFactor)
            }
            // The factory runs once per view. The updater is rebuilt on each recomposition with
            // the current active, surfaceReady, cursor and player values, and the releaser runs
            // when the view leaves composition.
            AndroidView(
                factory = PlayerViewFactory,
                modifier = Modifier.fillMaxSize().graphicsLayer(surfaceLayer),
                onRelease = PlayerViewReleaser,
                update = PlayerViewUpdater(active, surfaceReady, selectedCursor, player),
            )
        }
        // All eight conditions must hold. Loading episodes hides the overlay unless alwaysShow is
        // set, and the overlay requires refreshing to be true and playback not blocked. For
        // example, if episodes are still loading and alwaysShow is false, nothing is drawn.
        if (repository.supportsDanmaku() &&
            episodeListLoaded.value &&
            (!isLoadingEpisodes.value || danmakuSettingsState.value.alwaysShow) &&
            emptyState.value &&
            chromeVisible &&
            cursor != null &&
            refreshing.value &&
            !playbackBlocked.value
        ) {
            // Takes half of what remains of the height after subtracting actualVideoW and
            // videoOffsetY, floored at 0. For example, 800dp minus 200dp minus 300dp, halved,
            // gives 150dp.
            val videoTop = ((screenH - actualVideoW - videoOffsetY) / 2f).coerceAtLeast(0.dp)
            // Landscape uses a fixed top offset. Portrait stacks 64dp under the status-bar inset,
            // so a 24dp inset gives 88dp.
            val effectiveExtraTop = if (orientation.value) 24.dp else bottomPadding + 64.dp
            // Fit into the gap above the video when allowed, otherwise use 35% of the height
            val danmakuMaxH = if (danmakuSettingsState.value.avoidVideo && !orientation.value && progress > 1f &&
                videoTop > effectiveExtraTop + 36.dp
            ) {
                // For example, with avoidVideo on, portrait, progress 1.5, videoTop 150dp and
                // effectiveExtraTop 88dp, 150 exceeds 124, so the height is 62dp. With videoTop
                // 120dp the check fails, and an 800dp screen gets 280dp instead.
                videoTop - effectiveExtraTop
            } else {
                screenH * 0.35f
            }
            // Aligned top-start on wide layouts and top-centre otherwise, with its width taken
            // from actualVideoH. Reading currentTimeState here recomposes the overlay on every
            // time update. onConsume is remembered per holder, so it stays the same while that
            // holder is unchanged.
            DanmakuOverlay(
                repository,
                cursor.seriesId,
                cursor.episodeId,
                player.exoPlayer(),
                modifier = Modifier
                    .align(if (isWide) Alignment.TopStart else Alignment.TopCenter)
                    .width(actualVideoH)
                    .padding(top = effectiveExtraTop)
                    .height(danmakuMaxH),
                currentTime = currentTimeState.longValue,
                consumedId = consumedIdState.value,
                danmakuSettings = danmakuSettingsState.value,
                onConsume = remember(consumedIdState) { ConsumedIdUpdater(consumedIdState) }
            )
        }
        // This condition is independent of the if/else chain below, so the panel host can be
        // composed at the same time as the notice, the error overlay or the play button.
        if (chromeVisible &&
            cursor != null &&
            !playbackBlocked.value
        ) {
            val episodeId = selectedCursor?.episodeId
            val landscape = orientation.value
            // PanelOffsetAction is rebuilt only when gestureState changes. ScaleFactorAction has
            // no key, so it keeps the scaleFactor holder from the first composition.
            val gestures = Modifier.watchingGestures(
                showVideo,
                selectedCursor?.episodeId,
                remember(gestureState) { PanelOffsetAction(panelOffsetState, gestureState) },
                remember { ScaleFactorAction(scaleFactor) },
            )
            // The tap, swipe and list actions are constructed fresh on every recomposition and so
            // always carry the current holders. The close, dismiss and tap-counter actions are
            // remembered, and without keys they keep the holders seen first.
            ErrorPanelHost(
                episodeId,
                landscape,
                ErrorPanelTapAction(
                    episodePanelState, panelTabState, isLoadingEpisodes, orientation, navigator, player, onPlay,
                    playbackPhaseState, seekingState, seekPositionState, seekTimeState, pausedState, draggingState
                ),
                ErrorPanelSwipeAction(
                    orientation, episodePanelState, navigator, player, onPlay, playbackPhaseState, seekingState,
                    seekPositionState, seekTimeState, pausedState, draggingState, panelTabState, emptyState,
                    selectedIndexState, sourceIndexState, speedBoostState
                ),
                ErrorPanelListAction(player, episodePanelState, translationState),
                remember { ErrorPanelCloseAction(episodePanelState, orientation, layerState, sectionIndexState) },
                remember(gestureState) { PanelDismissAction(gestureState) },
                gestures,
                remember { TapCounterAction(tapCountState) },
            )
        }
        // The three branches are checked in order, and only the first match draws. A missing
        // cursor with title text and no notice comes first. Then an error while the chrome is
        // visible. Then the play button, while the chrome is visible and the pager is not
        // scrolling.
        if (cursor == null && !noticeState.value && titleTextState.value.isNotEmpty()) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Shows the stored title only when emptyState is true; otherwise it shows text
                // from Strings.text.
                Text(
                    if (emptyState.value) titleTextState.value else Strings.text(""),
                    color = Color.White,
                    fontSize = 14.sp
                )
                // Download is offered only for non-empty content on repositories that support it.
                // Otherwise a retry button appears unless the error kind is RESTRICTED. A null
                // error also gets retry, because a null kind is not equal to RESTRICTED.
                if (!emptyState.value && repository.supportsDownload()) {
                    RetryBlock(
                        OfflineDownloadAction(
                            player, downloadTaskState, playerStatusState, qualityState, subtitleState, chapterState,
                            chapterIndexState, miniPlayerState, shareState, draggingState, followState, likeState,
                            progressLongState, cursor, rankState, collectCount, castState, rewardState, vipState,
                            rotationState, mutedState, seekStepState, speedIndexState, brightnessState, captionState,
                            scrollPositionState, episodeCountState, refreshing
                        ),
                        content = WatchingButtonContents.downloadLabel
                    )
                } else if (errorInfoState.value?.kind != ErrorKind.RESTRICTED) {
                    // Remembered with no key, so the action keeps the retryCounter holder it first
                    // received.
                    RetryBlock(
                        remember { WatchingFallbackAction(retryCounter) },
                        content = WatchingButtonContents.retryLabel
                    )
                }
            }
        } else if (chromeVisible && hasError) {
            // Is true only when downloads are supported and the manager's entry for this episode
            // has status "failed". A missing entry compares null to "failed" and yields false, and
            // a null cursor looks up an empty id.
            val downloadFailed = if (repository.supportsDownload()) {
                downloads.find(cursor?.episodeId.orEmpty())?.status == "failed"
            } else {
                false
            }
            // Turns the current track, the empty flag and the download facts into the overlay
            // description used for both the buttons and the layout.
            val errorInfo = ErrorHandler2.resolveState(
                trackState.value,
                emptyState.value,
                downloadFailed,
                repository.supportsDownload(),
            )
            // insetH starts as the navigation-bar inset. heightAvailable comes from widthDpState
            // when it is positive, and from 116dp plus the inset when it is not.
            var insetH = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            val maxW = widthDpState.intValue
            var heightAvailable = if (maxW > 0) with(density) { maxW.toDp() } else 116.dp + insetH
            // An expanded player forces the height to 248dp and keeps the real inset. Otherwise
            // the inset is replaced by 150dp.
            if (playerStatusState.value.isExpanded) {
                heightAvailable = 248.dp
            } else {
                insetH = 150.dp
            }
            // For example, not expanded, with widthDpState 0 and a 24dp inset: heightAvailable is
            // 140dp and insetH is 150dp, so errH is 290dp. Expanded with the same inset, errH is
            // 272dp.
            val errH = heightAvailable + insetH
            // Needs download support and a kind other than RESTRICTED and LOGIN. It also needs
            // non-empty content, a failed download, or permission from errorInfo. When these do
            // not hold, null is passed, and showOverlay receives no download action.
            val downloadAction = if (repository.supportsDownload() &&
                errorInfo.kind != OverlayKind.RESTRICTED &&
                errorInfo.kind != OverlayKind.LOGIN &&
                (!emptyState.value || downloadFailed || errorInfo.allowsDownload)
            ) {
                OverlayAction(
                    Strings.text(""),
                    "download",
                    OverlayDownloadAction(
                        player, downloadTaskState, playerStatusState, qualityState, subtitleState, chapterState,
                        chapterIndexState, miniPlayerState, shareState, draggingState, followState, likeState,
                        progressLongState, cursor, rankState, collectCount, castState, rewardState, vipState,
                        rotationState, mutedState, seekStepState, speedIndexState, brightnessState, captionState,
                        scrollPositionState, episodeCountState, refreshing
                    )
                )
            } else {
                null
            }
            // The overlay is padded at the end by panelW and placed at the status-bar inset plus
            // 56dp, with height errH. It also receives this page's index.
            showOverlay(
                errorInfo,
                if (orientation.value) OverlayOrientation.Landscape else OverlayOrientation.Portrait,
                OverlayStyle.Drama,
                WatchingRetryAction(
                    cursor, retryCoordinator, errorReporter, hintState, fadeState, orderState, progressTextState,
                    seekHolderState
                ),
                Modifier.padding(end = panelW),
                WatchingBackAction(
                    followState, player, cursor, rankState, collectCount, miniPlayerState, castState, rewardState,
                    vipState, rotationState, mutedState, seekStepState, speedIndexState, brightnessState,
                    captionState, playerStatusState, scrollPositionState, episodeCountState, qualityState, refreshing
                ),
                downloadAction,
                bottomPadding + 56.dp,
                errH,
                pageIndex,
            )
        } else if (chromeVisible && !pagerState.isScrollInProgress) {
            // The busy argument folds dragging, seeking, a busy player and an active phase into
            // one flag. The button also requires the episode panel to be closed, and in landscape
            // it appears only while seeking.
            val ended = player.exoPlayer().playbackState == Player.STATE_ENDED
            // Play/replay button over the video, hidden while the episode panel is open
            if (RetryPolicy.canRetry(
                    isCurrentPage,
                    hasError,
                    player.statusOf(selectedCursor?.episodeId.orEmpty()),
                    player.currentStatus(),
                    draggingState.value || seekingState.value || player.isBusy() || playbackPhaseState.value.isActive,
                    ended,
                ) && !episodePanelState.value && (!orientation.value || seekingState.value)
            ) {
                // The click action is rebuilt on each recomposition with the current navigator,
                // player and seek holders. The label rechecks the ended state at that point.
                val buttonModifier = Modifier.appClickable(
                    onClickLabel = if (player.exoPlayer().playbackState == Player.STATE_ENDED) Strings.text("") else Strings.text(""),
                    onClick = WatchingPlayAction(
                        navigator, player, onPlay, playbackPhaseState, seekingState, seekPositionState,
                        seekTimeState, pausedState, draggingState
                    ),
                )
                // Remembered on the same offset, transform and scale that position the video
                // layer, and rebuilt when any of them changes.
                val buttonLayer = remember(videoOffset, transform, playerScale) {
                    PlayButtonLayerAction(videoOffset, transform, playerScale)
                }
                Box(modifier = buttonModifier.graphicsLayer(buttonLayer)) {
                    // The icon is a fixed 42dp regardless of playerScale; any scaling comes from
                    // the layer on the enclosing box.
                    PlayIcon(Modifier.size(42.dp))
                }
            }
        }
        // Emitted last, so it is drawn above everything else. It switches on the player's expanded
        // flag, and both of its modifiers fill the box.
        PlaybackChromeTransition(
            playerStatusState.value.isExpanded,
            Modifier.fillMaxSize(),
            Modifier.fillMaxSize(),
        ) {
            // Always composed, whichever centre branch ran. It receives the raw video geometry,
            // progress and most of the shared holders, so changes it makes through them reach the
            // rest of this page.
            PlaybackChromeContent(
                chromeVisible, progress, actualVideoW, screenH, videoOffsetY, profile, orientation,
                sectionIndexState, isLoadingEpisodes, translationState, playbackBlocked, player, playerStatusState,
                panelTabState, favoriteState, likedState, widthDpState, repository, cursor, emptyState, danmakuState,
                volumeState, brightnessState, settingsState, collectCount, miniPlayerState, castState, rewardState,
                vipState, rotationState, mutedState, seekStepState, speedIndexState, captionState,
                scrollPositionState, episodeCountState, titleTextState, selectedCursor, sheetState, chromeSettings,
                rateState, refreshing, secondaryProfile, episodeSheet, scope, menuState, dialogState, actions,
                session, toastState, overlayState
            )
        }
    }
}
