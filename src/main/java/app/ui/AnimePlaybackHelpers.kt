package app.ui

// The rest of AnimePlaybackScreen.kt (helpers called by each other and by the screen's extracted
// actions, not by the screen itself), kept apart until they compile.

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

fun switchAndReset(switchRequest: MutableState<String?>, mode: MutableState<Boolean>, pendingSwitch: MutableState<String?>, player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { checkAndSwitch(switchRequest, mode, pendingSwitch, player, source, volume, sourceAlias, retry, muted) }

fun resetAll(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>, retry: MutableState<Boolean>, muted: MutableState<Boolean>) { resetPlayback(player, source, volume, sourceAlias, retry, muted) }

fun getQueueState(state: MutableState<TrackInfo>): TrackInfo = state.value

fun startEpisode(player: DramaPlayer, repository: AnimeRepository, show: Show, episode: AnimeEpisode, title: AnimeTitle, sourceState: MutableState<String?>, flagState: MutableState<Boolean>, position: MutableLongState) { prepareEpisode(player, repository, show, episode, title, sourceState, flagState, position) }

fun setQueueState(state: MutableState<TrackInfo>, value: TrackInfo) { state.value = value }

fun prepareSourceAlias(player: DramaPlayer, source: MutableState<String?>, volume: MutableFloatState, sourceAlias: MutableState<AnimePlaybackScreenTypeAlias>) { prepareSource(player, source, volume, sourceAlias) }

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
    optimistic?.let { reactionState.value = it }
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
            visibleState.value = false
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
    error.value?.let { state ->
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

fun setLoadingFlag2(state: MutableState<Boolean>, value: Boolean) { state.value = value }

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

    val active = current.locked && speed.isNormalSpeed()
    // Because active already requires isNormalSpeed(speed), flag is true exactly when
    // isNormalSpeed(speed) is false, and locked never changes it.
    val flag = !(active || speed.isNormalSpeed())
    val mode = if (flag) RestoreMode.Lock2x else RestoreMode.Restore1x
    // When flag holds, Lock2x stores speed raised to at least 2.0, so 1.5 becomes 2.0 and 3.0
    // stays 3.0. Otherwise speed is kept as is.
    val scaleAccum = if (!flag) speed else clampMinZoom(speed)
    val snapshot = TrackSnapshot(true, active, speed, scaleAccum, mode, false)
    return DiskStore(snapshot, scaleAccum)
}

fun scaleState(current: TrackSnapshot, speed: Float): TrackSnapshot {
    return TrackSnapshot(false, current.locked && speed.isNormalSpeed(), speed, speed)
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
