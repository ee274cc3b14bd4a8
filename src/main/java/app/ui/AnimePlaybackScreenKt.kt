/*
 * Top-level functions behind the anime playback screen that act on Compose state holders handed in
 * by the caller instead of keeping state of their own. Most of them forward every argument
 * unchanged, in the same order, to a helper, so the screen can call them with its current state.
 * The functions with their own logic read and write state through small getter and setter helpers,
 * change speed through controller.player, and ask the repository to reload a play URL.
 * retryPlayback relies on a request id and a retry round held in two int states, and
 * saveProgressBeforeSwitch marks the controller as switching before progress is stored.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.account.Strings
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Show
import com.eldetor.app.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Passes all eighteen arguments unchanged, in declaration order, to switchEpisode.
 */
fun onSwitchEpisode(
    current: AnimeEpisode,
    lineSelections: SnapshotStateMap<String, String>,
    onEpisodeChanged: (String) -> Unit,
    controller: DramaPlayer,
    holdState: MutableState<Boolean>,
    savedSpeed: MutableFloatState,
    boostState: MutableState<SpeedBoostState>,
    gestureState: MutableState<SeekGesture>,
    autoSwitchedEpisodeId: MutableState<String?>,
    onSaveProgress: (String, Long) -> Unit,
    pendingFlag: MutableState<Boolean>,
    pendingMs: MutableState<Long?>,
    repository: AnimeRepository,
    title: AnimeTitle,
    show: Show,
    positionState: MutableLongState,
    target: AnimeEpisode,
    autoSwitched: Boolean,
) {
    switchEpisode(
        current, lineSelections, onEpisodeChanged, controller, holdState, savedSpeed, boostState, gestureState,
        autoSwitchedEpisodeId, onSaveProgress, pendingFlag, pendingMs, repository, title, show, positionState,
        target, autoSwitched,
    )
}

// Leaves hold-to-speed-up and any speed boost, restoring the regular playback speed.
fun resetPlaybackSpeed(
    controller: DramaPlayer,
    holdState: MutableState<Boolean>,
    savedSpeed: MutableFloatState,
    boostState: MutableState<SpeedBoostState>,
) {
    if (isSpeedHoldActive(holdState)) {
        setSpeedHoldActive(holdState, false)
        // The speed saved before the hold started is put back, not a fixed default.
        controller.player.setPlaybackSpeed(speedBeforeHold(savedSpeed))
    }
    // Checked independently of the hold, so if both were active the boost's transition speed is
    // applied last and is the one left on the player.
    if (speedBoost(boostState).isActive) {
        // nextSpeedBoost with false yields both the inactive state and the speed to use; the state
        // is stored before that speed is applied.
        val transition = nextSpeedBoost(speedBoost(boostState), false)
        setSpeedBoost(boostState, transition.state)
        controller.player.setPlaybackSpeed(transition.speed)
    }
}

/**
 * Passes all twelve arguments unchanged, in declaration order, to launchPlayback.
 */
fun onLaunchPlayback(
    repository: AnimeRepository,
    onReady: () -> Unit,
    scope: CoroutineScope,
    pipState: State<Boolean>,
    pendingFlag: MutableState<Boolean>,
    pendingMs: MutableState<Long?>,
    show: Show,
    episode: AnimeEpisode,
    preparedState: MutableState<Boolean>,
    title: AnimeTitle,
    attemptState: MutableIntState,
    autoPlay: Boolean,
) {
    launchPlayback(
        repository, onReady, scope, pipState, pendingFlag, pendingMs, show, episode, preparedState, title,
        attemptState, autoPlay,
    )
}

fun handleOrientationRequest(
    userInitiated: Boolean,
    isSuppressed: () -> Boolean,
    context: Context,
    activity: MainActivity,
    orientationState: MutableState<Boolean>,
) {
    // requestOrientationChange is always called first; because && short-circuits, isSuppressed is
    // evaluated only when that call returned true and the request came from the user, and the
    // toast shows only when all three hold.
    if (requestOrientationChange(activity, context, orientationState) && userInitiated && !isSuppressed()) {
        Toast.makeText(context, Strings.text("play_06c7a57ec8c0"), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Forwards to applyPlayerSettings unchanged; unlike onApplyGestureSettings it also passes
 * noticeState and retryState.
 */
fun onApplyPlayerSettings(
    controller: DramaPlayer,
    isPlaying: Boolean,
    episode: AnimeEpisode,
    isEnded: Boolean,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    preparedState: MutableState<Boolean>,
    bufferingState: MutableState<Boolean>,
    endedState: MutableState<Boolean>,
    controlsState: MutableState<Boolean>,
    lockedState: MutableState<Boolean>,
    seekingState: MutableState<Boolean>,
    mutedState: MutableState<Boolean>,
    noticeState: MutableState<Boolean>,
    retryState: MutableState<Boolean>,
    holdState: MutableState<Boolean>,
    savedSpeed: MutableFloatState,
) {
    applyPlayerSettings(
        controller, isPlaying, episode, isEnded, loadingState, errorState, preparedState, bufferingState,
        endedState, controlsState, lockedState, seekingState, mutedState, noticeState, retryState, holdState,
        savedSpeed,
    )
}

// Manual retry: skipped while the server restricts the resource, while a retry is already
// requested, or while the cooldown for this key is still running.
fun retryPlayback(
    throttle: RetryThrottle,
    retryKey: String,
    repository: AnimeRepository,
    episode: AnimeEpisode,
    lineSelections: SnapshotStateMap<String, String>,
    errorState: MutableState<PlaybackError?>,
    requestState: MutableIntState,
    roundState: MutableIntState,
    cooldownState: MutableIntState,
    noticeText: MutableState<String?>,
    noticeTimeMs: MutableLongState,
    noticeVisible: MutableState<Boolean>,
    noticeId: MutableIntState,
    retryKeyState: MutableState<String?>,
    triggerState: MutableState<ResolveTrigger>,
    controller: DramaPlayer,
    pendingFlag: MutableState<Boolean>,
    pendingMs: MutableState<Long?>,
    positionState: MutableLongState,
    preparedState: MutableState<Boolean>,
    recoveryState: MutableIntState,
) {
    // A null error fails this check through the safe call, so a retry with no recorded error goes
    // on.
    if (playbackError(errorState)?.kind == PlaybackErrorKind.RESTRICTED) {
        return
    }
    // Example: round 3 and request id 3 means a retry was already issued for this round, so the
    // call is ignored; a negative request id, or one that differs from the round, lets it through.
    if (retryRequestId(requestState) == retryRound(roundState) && retryRequestId(requestState) >= 0) {
        return
    }
    // The cooldown is looked up per retryKey; zero or less means no cooldown applies.
    val cooldownSeconds = throttle.remainingCooldownSeconds(retryKey)
    if (cooldownSeconds > 0) {
        // Each rejected attempt during a cooldown raises the hit count and shows a hint carrying
        // the remaining seconds, without touching the player.
        setCooldownHitCount(cooldownState, cooldownHitCount(cooldownState) + 1)
        showPlaybackNotice(
            noticeText, noticeTimeMs, noticeVisible, noticeId,
            Strings.text("player_err_retry_cooldown_hint", cooldownSeconds),
        )
        return
    }
    // Example: with round 2 the new request id and, at the end, the new round are both 3, so a
    // second call sees them equal at the check above and returns.
    val nextRound = retryRound(roundState) + 1
    setRetryRequestId(requestState, nextRound)
    // The retry is tagged with its key and a ManualRetry trigger before the reload is requested.
    setRetryEpisodeId(retryKeyState, retryKey)
    setResolveTrigger(triggerState, ResolveTrigger.ManualRetry)
    // The line chosen for this episode, or null when none is selected, goes with the reload.
    repository.reloadPlayUrl(episode.id, lineSelections[episode.id])
    // The current position is captured into positionState before prepared is cleared below.
    setPositionMs(positionState, currentPlaybackPosition(controller, episode, pendingFlag, pendingMs, positionState))
    // Clearing the error, marking the player unprepared and zeroing recovery attempts start the
    // reload from a fresh state.
    setPlaybackError(errorState, null)
    setPrepared(preparedState, false)
    setRecoveryAttempts(recoveryState, 0)
    // The round is written last; from here on round and request id match.
    setRetryRound(roundState, nextRound)
}

/**
 * Passes all fifteen arguments unchanged, in declaration order, to applyGestureSettings.
 */
fun onApplyGestureSettings(
    controller: DramaPlayer,
    isPlaying: Boolean,
    episode: AnimeEpisode,
    isEnded: Boolean,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    preparedState: MutableState<Boolean>,
    bufferingState: MutableState<Boolean>,
    endedState: MutableState<Boolean>,
    controlsState: MutableState<Boolean>,
    lockedState: MutableState<Boolean>,
    seekingState: MutableState<Boolean>,
    mutedState: MutableState<Boolean>,
    holdState: MutableState<Boolean>,
    savedSpeed: MutableFloatState,
) {
    applyGestureSettings(
        controller, isPlaying, episode, isEnded, loadingState, errorState, preparedState, bufferingState,
        endedState, controlsState, lockedState, seekingState, mutedState, holdState, savedSpeed,
    )
}

// Stores the progress of the episode being left, if there is anything to store.
fun saveProgressBeforeSwitch(
    controller: DramaPlayer,
    episode: AnimeEpisode,
    onSaveProgress: (String, Long) -> Unit,
    pendingFlag: MutableState<Boolean>,
    pendingMs: MutableState<Long?>,
    repository: AnimeRepository,
    title: AnimeTitle,
    show: Show,
    positionState: MutableLongState,
) {
    // Returns only when the controller has no media for this episode and there is no pending seek
    // with a target; example: no media loaded but a pending seek to 42000 ms still proceeds.
    if (!controller.hasMediaFor(episode.id) && (!isPendingSeek(pendingFlag) || pendingSeekMs(pendingMs) == null)) {
        return
    }
    // The switching flag is set on the controller before progress is persisted and reported.
    controller.setSwitching(true)
    persistPlaybackProgress(controller, repository, title, episode, show, pendingFlag, pendingMs, positionState)
    // The reported position comes from currentPlaybackPosition, which is given the pending seek
    // state as well as the controller.
    onSaveProgress(episode.id, currentPlaybackPosition(controller, episode, pendingFlag, pendingMs, positionState))
}

/**
 * Forwards to reloadCurrentLine unchanged, with attemptState passed through.
 */
fun onReloadCurrentLine(
    lineSelections: SnapshotStateMap<String, String>,
    episode: AnimeEpisode,
    controller: DramaPlayer,
    pendingFlag: MutableState<Boolean>,
    positionState: MutableLongState,
    pendingMs: MutableState<Long?>,
    attemptState: MutableIntState,
) {
    reloadCurrentLine(lineSelections, episode, controller, pendingFlag, positionState, pendingMs, attemptState)
}

/**
 * Passes all twenty-three arguments to retryPlaybackIfAllowed; canRetry and retryingState go along
 * with the same states retryPlayback uses.
 */
fun onRetryPlayback(
    canRetry: () -> Boolean,
    controller: DramaPlayer,
    errorState: MutableState<PlaybackError?>,
    throttle: RetryThrottle,
    retryKey: String,
    repository: AnimeRepository,
    episode: AnimeEpisode,
    lineSelections: SnapshotStateMap<String, String>,
    requestState: MutableIntState,
    roundState: MutableIntState,
    cooldownState: MutableIntState,
    noticeText: MutableState<String?>,
    noticeTimeMs: MutableLongState,
    noticeVisible: MutableState<Boolean>,
    noticeId: MutableIntState,
    retryKeyState: MutableState<String?>,
    triggerState: MutableState<ResolveTrigger>,
    pendingFlag: MutableState<Boolean>,
    pendingMs: MutableState<Long?>,
    positionState: MutableLongState,
    preparedState: MutableState<Boolean>,
    recoveryState: MutableIntState,
    retryingState: MutableState<Boolean>,
) {
    retryPlaybackIfAllowed(
        canRetry, controller, errorState, throttle, retryKey, repository, episode, lineSelections, requestState,
        roundState, cooldownState, noticeText, noticeTimeMs, noticeVisible, noticeId, retryKeyState, triggerState,
        pendingFlag, pendingMs, positionState, preparedState, recoveryState, retryingState,
    )
}

