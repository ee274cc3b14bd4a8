/*
 * Renders the playback sheets that match the current state, mostly by reading the shared
 * PlaybackMode. The episode list and the danmaku compose sheet use separate if-checks, and the
 * comments sheet depends only on showComments, so several can appear in one pass. The remaining
 * modes go through one when-expression that shows at most one sheet. Each callback is built from
 * the constructor's state holders, player, settings and preferences, so every sheet reaches the
 * state it acts on through those shared objects.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.media3.exoplayer.ExoPlayer
import app.account.Strings
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.CommentSession
import app.media.PlaybackHistory
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Holds every state holder and dependency the sheets use, so render takes no parameters. Each
 * value is fixed for the life of the instance.
 */
class PlaybackPanelContent(
    private val closeRequestState: MutableState<Boolean>,
    private val closeRequestCount: MutableIntState,
    private val isPreview: Boolean,
    private val anime: AnimeTitle,
    private val episode: AnimeEpisode,
    private val showHeader: Boolean,
    private val showComments: Boolean,
    private val defaultTimestamp: Long,
    private val repository: AnimeRepository,
    private val onDismiss: () -> Unit,
    private val syncRunner: SyncRunner,
    private val settings: PlaybackSettings,
    private val usePortraitSheet: Boolean,
    private val episodePlayer: EpisodePlayerController,
    private val onDownloadsClick: () -> Unit,
    private val downloadPaths: SnapshotStateMap<String, String>,
    private val modeState: MutableState<PlaybackMode>,
    private val onPlayingChange: (Boolean) -> Unit,
    private val speedLabelState: MutableState<Boolean>,
    private val speedState: MutableFloatState,
    private val speedHintState: MutableState<Boolean>,
    private val selectionState: MutableState<Boolean>,
    private val onSwitchEpisode: (AnimeEpisode, Long) -> Unit,
    private val durationState: MutableState<Long>,
    private val delayState: MutableState<Long>,
    private val history: PlaybackHistory,
    private val offsetState: MutableLongState,
    private val commentSessionState: MutableState<CommentSession?>,
    private val sendTimeState: MutableLongState,
    private val prefs: SharedPreferences,
    private val danmakuListState: MutableState<List<String>>,
    private val danmakuEnabledState: MutableState<Boolean>,
    private val sliderState: MutableFloatState,
    private val featureAvailableState: State<Boolean>,
    private val danmakuShownState: MutableState<Boolean>,
    private val exoPlayer: ExoPlayer,
    private val dialogState: MutableState<Boolean>,
    private val canSwitch: Boolean,
    private val onModeSwitch: (Boolean) -> Unit,
    private val lockState: MutableState<Boolean>,
    private val controlsVisibleState: MutableState<Boolean>,
    private val activity: MainActivity,
    private val context: Context,
    private val pipState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val qualityMenuState: MutableState<Boolean>,
    private val qualityLoadingState: MutableState<Boolean>,
    private val qualityErrorState: MutableState<String?>,
    private val qualityRetryState: MutableState<Boolean>,
    private val sessionState: MutableState<Boolean>,
    private val sessionStartState: MutableLongState,
    private val sessionEpisodeState: MutableState<String?>,
    private val sessionRetryCount: MutableIntState,
    private val sessionErrorCount: MutableIntState,
    private val streamResolver: StreamResolver,
    private val sessionKey: String,
    private val switchCount: MutableIntState,
    private val switchingState: MutableState<Boolean>,
    private val switchErrorState: MutableState<String?>,
    private val mediaDurationState: MutableLongState,
    private val autoSwitchState: MutableState<Boolean>,
    private val playbackPositionState: MutableLongState,
    private val danmakuSettingsState: MutableState<DanmakuConfig>,
) {

    // Must run inside composition because it calls remember. Callbacks wrapped in remember survive
    // recomposition, while every other action object is rebuilt on each pass.
    @Composable
    fun render() {
        // Closes whichever sheet is open; shared by every panel below.
        val dismissSheet: () -> Unit = remember(closeRequestState, closeRequestCount) {
            SheetDismissAction(modeState, closeRequestState, closeRequestCount)
        }
        // Preview instances never show the episode list, even in Episodes mode.
        // EpisodeSelectAction is not remembered, so a new one is passed on each recomposition.
        if (!isPreview && currentSheet(modeState) == PlaybackMode.Episodes) {
            PlaybackEpisodePanelHost(
                anime = anime,
                currentEpisodeId = episode.id,
                showActions = showHeader,
                onDismiss = dismissSheet,
                onEpisodeSelected = EpisodeSelectAction(
                    episode,
                    downloadPaths,
                    onPlayingChange,
                    episodePlayer,
                    speedLabelState,
                    speedState,
                    speedHintState,
                    modeState,
                    selectionState,
                    onSwitchEpisode,
                    durationState,
                    delayState,
                    repository,
                    history,
                    anime,
                    offsetState,
                ),
            )
        }
        // Controlled by showComments alone rather than modeState, so this sheet can be on screen
        // together with any sheet chosen below.
        if (showComments) {
            val title = anime.card.title
            val episodeId = episode.id
            // Falls back to defaultTimestamp whenever the safe-call chain yields null, for example
            // when no comment session exists. In that case, with defaultTimestamp 12, the sheet
            // receives 12.
            val commentCount = getSession(commentSessionState)?.commentCount ?: defaultTimestamp
            val onCloseAll: () -> Unit = remember(dismissSheet, onDismiss) {
                CommentsDismissAllAction(dismissSheet, onDismiss)
            }
            // Remembered with no keys, so it is created once for this composition position and
            // keeps the modeState it first captured.
            val onCompose: () -> Unit = remember { CommentsComposeAction(modeState) }
            // Rebuilt on each recomposition from the same five inputs that resolveStartPosition
            // uses.
            val positionProvider = CommentsPositionProvider(episodePlayer, episode, durationState, delayState, offsetState)
            val onRequestClose: () -> Unit = remember(closeRequestState) {
                CommentsCloseRequestAction(closeRequestState)
            }
            PlaybackCommentsSheet(
                repository,
                title,
                episodeId,
                dismissSheet,
                onCloseAll,
                onCompose,
                positionProvider,
                syncRunner,
                isPreview,
                commentCount,
                onRequestClose,
            )
        }
        // This is also an independent check, so the compose sheet can render alongside the
        // comments sheet above. It shows in Compose mode whether or not this is a preview.
        if (currentSheet(modeState) == PlaybackMode.Compose) {
            val title = anime.card.title
            val episodeId = episode.id
            // Computed once per recomposition as a fixed value. ComposePositionProvider, built
            // from the same inputs, is passed alongside it.
            val position = resolveStartPosition(episodePlayer, episode, durationState, delayState, offsetState)
            val onCloseAll: () -> Unit = remember(dismissSheet, onDismiss) {
                ComposeDismissAllAction(dismissSheet, onDismiss)
            }
            // DanmakuSendAction is rebuilt on each recomposition with the send time, preferences,
            // dismiss callback and the danmaku list and enabled states.
            PlaybackDanmakuSendSheet(
                repository,
                title,
                episodeId,
                position,
                dismissSheet,
                onCloseAll,
                DanmakuSendAction(sendTimeState, prefs, dismissSheet, danmakuListState, danmakuEnabledState),
                ComposePositionProvider(episodePlayer, episode, durationState, delayState, offsetState),
                isPreview,
            )
        }
        // Shows at most one of the remaining sheets. None, Episodes, Compose and any other mode
        // fall to the else branch and add nothing here.
        when (currentSheet(modeState)) {
            PlaybackMode.Settings -> {
                // Maps the stored timer mode to a label, and any unmatched mode gives an empty
                // string. For "minutes", the value of timerMinutes is passed to Strings.text along
                // with the key.
                val timerText = when (settings.timerMode()) {
                    "minutes" -> Strings.text("play_timer_minutes", settings.timerMinutes())
                    "show" -> Strings.text("play_160901e8c0f6")
                    "episode" -> Strings.text("anime_sleep_after_episode")
                    else -> ""
                }
                // Portrait layouts get PlayerSettingsSheet with quality and danmaku options.
                // Otherwise the landscape settings list is used, and it receives timerText even
                // when it is empty.
                if (usePortraitSheet) {
                    val speed = playbackSpeed(speedState)
                    val quality = episodePlayer.selectedQuality
                    val slider = sliderLevel(sliderState)
                    val featureAvailable = isFeatureAvailable(featureAvailableState)
                    // Guarantees at least one quality entry. An empty availableQualities list
                    // becomes a one-item list holding selectedQuality, while a non-empty list
                    // passes through unchanged.
                    val qualityOptions = episodePlayer.availableQualities.ifEmpty {
                        listOf(episodePlayer.selectedQuality)
                    }
                    // Blank labels, such as the empty string from an unmatched timer mode, are
                    // replaced by a fixed Strings.text fallback.
                    val sleepLabel = timerText.takeIf { text -> !text.isBlank() }
                        ?: Strings.text("copy_8e4a4f2e3eed")
                    val danmakuShown = isDanmakuShown(danmakuShownState)
                    val danmakuEnabled = isDanmakuEnabled(danmakuEnabledState)
                    val showUnlockControl = settings.showUnlockControl()
                    val onSpeedChange = SettingsSpeedChangeAction(exoPlayer, speedLabelState, speedHintState, speedState)
                    // These two callbacks are remembered without keys. The speed, option, quality
                    // and danmaku-toggle actions around them are rebuilt on every recomposition.
                    val onSliderChange: (Float) -> Unit = remember { SliderChangeAction(sliderState) }
                    val onOpenDialog: () -> Unit = remember { DialogOpenAction(dialogState) }
                    // Receives the preferences, player, speed, lock, controls, danmaku and
                    // picture-in-picture states along with the activity and context, and is
                    // created anew on each pass.
                    val onOptionSelected = SettingsOptionAction(
                        prefs,
                        modeState,
                        canSwitch,
                        exoPlayer,
                        onModeSwitch,
                        episodePlayer,
                        speedLabelState,
                        speedState,
                        speedHintState,
                        lockState,
                        controlsVisibleState,
                        danmakuShownState,
                        activity,
                        context,
                        pipState,
                    )
                    // Receives the quality-menu, session and switch state holders together with
                    // the stream resolver and session key. It is not remembered, so each
                    // recomposition passes a new instance.
                    val onQualitySelected = QualitySelectAction(
                        episodePlayer,
                        repository,
                        canSwitch,
                        onModeSwitch,
                        onDismiss,
                        exoPlayer,
                        scope,
                        qualityMenuState,
                        modeState,
                        qualityLoadingState,
                        qualityErrorState,
                        qualityRetryState,
                        sessionState,
                        sessionStartState,
                        sessionEpisodeState,
                        sessionRetryCount,
                        sessionErrorCount,
                        episode,
                        streamResolver,
                        sessionKey,
                        switchCount,
                        featureAvailableState,
                        switchingState,
                        switchErrorState,
                    )
                    val onToggleDanmaku = DanmakuToggleAction(prefs, danmakuEnabledState)
                    val onOpenDanmakuSettings: () -> Unit = remember { OpenDanmakuSettingsAction(modeState) }
                    // The first fourteen arguments are positional, so their order must match the
                    // sheet's parameter list; the rest are named.
                    PlayerSettingsSheet(
                        speed,
                        quality,
                        slider,
                        onSpeedChange,
                        onSliderChange,
                        onOpenDialog,
                        PortraitSheetFirstAction,
                        onOptionSelected,
                        dismissSheet,
                        PortraitSheetSecondAction,
                        qualityOptions,
                        onQualitySelected,
                        PortraitSheetThirdAction,
                        featureAvailable,
                        sleepLabel = sleepLabel,
                        danmakuShown = danmakuShown,
                        danmakuEnabled = danmakuEnabled,
                        onToggleDanmaku = onToggleDanmaku,
                        onDanmakuSettings = onOpenDanmakuSettings,
                        onPlayerAction = EpisodePlayerAction(episodePlayer),
                        showUnlockControl = showUnlockControl,
                        onShowUnlockControlChange = UnlockControlToggle(settings),
                    )
                } else {
                    // Reads the skip flag and the unlock option from settings on every
                    // recomposition rather than caching them.
                    val duration = mediaDuration(mediaDurationState)
                    val speed = playbackSpeed(speedState)
                    val skipEnabled = settings.skipEnabled()
                    val showUnlockControl = settings.showUnlockControl()
                    val onSpeedChange = LandscapeSpeedChangeAction(exoPlayer, speedLabelState, speedHintState, speedState)
                    // These three entry callbacks are each remembered without keys, and each
                    // receives only modeState.
                    val onFirstEntry: () -> Unit = remember { LandscapeFirstEntryAction(modeState) }
                    val onSecondEntry: () -> Unit = remember { LandscapeSecondEntryAction(modeState) }
                    val onThirdEntry: () -> Unit = remember { LandscapeThirdEntryAction(modeState) }
                    // The auto-switch flag is read on each recomposition and passed together with
                    // a toggle that writes to the same state holder and the preferences.
                    animePlaybackSettings(
                        isPreview,
                        duration,
                        speed,
                        timerText,
                        skipEnabled,
                        showUnlockControl,
                        onSpeedChange,
                        onFirstEntry,
                        onSecondEntry,
                        onThirdEntry,
                        LandscapeOptionToggle(settings),
                        dismissSheet,
                        isAutoSwitchEnabled(autoSwitchState),
                        AutoSwitchToggle(
                            prefs,
                            autoSwitchState,
                            sessionState,
                            sessionStartState,
                            sessionEpisodeState,
                            sessionRetryCount,
                        ),
                    )
                }
            }

            PlaybackMode.Timer -> {
                // The modal receives the stored mode and minutes as its current values.
                // TimerSelectAction gets dismissSheet along with settings.
                SleepTimerModal(
                    settings.timerMode(),
                    settings.timerMinutes(),
                    TimerSelectAction(settings, dismissSheet),
                    true,
                    dismissSheet,
                )
            }

            PlaybackMode.Skip -> {
                // playbackPosition is read twice: once as currentMs and once as the argument to
                // skipSeconds. This means the seconds shown depend on the current position; at
                // 65000 it calls skipSeconds(65000).
                animeSkipSettings(
                    isPreview = isPreview,
                    currentMs = playbackPosition(playbackPositionState),
                    durationMs = mediaDuration(mediaDurationState),
                    enabled = settings.skipEnabled(),
                    seconds = settings.skipSeconds(playbackPosition(playbackPositionState)),
                    onEnabledChange = SkipEnabledChangeAction(settings),
                    onSecondsChange = SkipSecondsChangeAction(settings, playbackPositionState),
                    onBack = dismissSheet,
                )
            }

            PlaybackMode.Speed -> {
                // Uses its own speed action class, built from the same player and three speed
                // states as the portrait and landscape variants.
                PortraitSpeedSheet(
                    currentSpeed = playbackSpeed(speedState),
                    onSpeedChange = SpeedSheetChangeAction(exoPlayer, speedLabelState, speedHintState, speedState),
                    onDismiss = dismissSheet,
                )
            }

            PlaybackMode.Download -> {
                // The selected quality is read from the player at render time and passed as the
                // download default.
                val quality = episodePlayer.selectedQuality
                val episodeId = episode.id
                // Both callbacks are remembered on their inputs, so a changed dismissSheet or
                // onDownloadsClick yields new ones.
                val onOpenDownloads: () -> Unit = remember(dismissSheet, onDownloadsClick) {
                    DownloadsOpenAction(dismissSheet, onDownloadsClick)
                }
                val onCloseAll: () -> Unit = remember(dismissSheet, onDismiss) {
                    DownloadDismissAllAction(dismissSheet, onDismiss)
                }
                // The last argument is null when downloadPaths has no entry for this episode.
                AnimeDownloadSelection(
                    anime,
                    repository,
                    quality,
                    episodeId,
                    onOpenDownloads,
                    onCloseAll,
                    dismissSheet,
                    downloadPaths[episode.id],
                )
            }

            PlaybackMode.DanmakuSettings -> {
                // Reads the current config from danmakuSettingsState and passes an updater built
                // with context and that same state holder.
                SettingsSheet(
                    state = danmakuSettings(danmakuSettingsState),
                    updateState = DanmakuSettingsChangeAction(context, danmakuSettingsState),
                    onBack = dismissSheet,
                )
            }

            else -> Unit
        }
    }
}
