/*
 * Decides what to do when the player reports that an episode ended, invoked as a (String) -> Unit
 * with the ended episode id. The call returns early unless the gate is open and unlocked, nothing
 * is busy, blocked, loading, pending, queued or failed, and the id matches both the session cursor
 * and the player in its ended state. If the matching show detail or its episode is not loaded yet,
 * the id is parked in the pending-ended state. Otherwise, once the end tracker accepts it, the
 * handler either records completion and calls onEnd, or calls playNextEpisode.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.ShowDetail

private fun isLoading(state: MutableState<Boolean>): Boolean = state.value

internal fun isBlocked(state: MutableState<Boolean>): Boolean = state.value

internal fun readPendingId(state: MutableState<String?>): String? = state.value

internal fun isIdle(state: MutableState<Boolean>): Boolean = state.value

internal fun readError(state: MutableState<TrackInfo?>): TrackInfo? = state.value

internal fun readPendingEnded(state: MutableState<String?>): String? = state.value

internal fun readLastTick(state: LongState): Long = state.longValue

internal fun readTitle(state: MutableState<String>): String = state.value

internal fun readQueue(state: MutableState<List<String>>): List<String> = state.value

internal fun readShowDetail(state: MutableState<ShowDetail?>): ShowDetail? = state.value

/**
 * The sleep timer stops at this end (its time is up, or "show" mode reached the show's last
 * episode): the player stays paused and the timer turns off. The feed page's other states are
 * handed on unchanged.
 */
internal fun playNextEpisode(
    player: DramaPlayer,
    titleState: MutableState<String>,
    lastTickState: LongState,
    busyState: MutableState<Boolean>,
    pendingFlagState: MutableState<Boolean>,
    pendingRetryState: MutableState<Boolean>,
    retryCountState: MutableIntState,
    seekState: MutableState<Boolean>,
    jumpState: MutableState<Boolean>,
    skipState: MutableState<Boolean>,
    switchState: MutableState<Boolean>,
    resumeState: MutableState<Boolean>,
    loopState: MutableState<Boolean>,
    attemptState: MutableIntState,
) {
    player.player.pause()
    titleState.value = "off"
}

internal fun writePendingEnded(state: MutableState<String?>, value: String?) {
    state.value = value
}

/**
 * Every call re-reads the Compose states it holds, so it acts on their values at the moment the
 * end is reported.
 */
internal class EpisodeEndedHandler(
    private val player: DramaPlayer,
    private val gate: PlayGate,
    private val endTracker: EpisodeEndTracker,
    private val cursor: PlaybackCursor?,
    private val onEnd: () -> Unit,
    private val busyState: MutableState<Boolean>,
    private val blockedState: MutableState<Boolean>,
    private val sessionState: MutableState<PlaybackSession>,
    private val loadingState: MutableState<Boolean>,
    private val pendingIdState: MutableState<String?>,
    private val queueState: MutableState<List<String>>,
    private val idleState: MutableState<Boolean>,
    private val errorState: MutableState<TrackInfo?>,
    private val showState: MutableState<ShowDetail?>,
    private val pendingEndedState: MutableState<String?>,
    private val lastTickState: LongState,
    private val titleState: MutableState<String>,
    private val pendingFlagState: MutableState<Boolean>,
    private val pendingRetryState: MutableState<Boolean>,
    private val retryCountState: MutableIntState,
    private val seekState: MutableState<Boolean>,
    private val jumpState: MutableState<Boolean>,
    private val skipState: MutableState<Boolean>,
    private val switchState: MutableState<Boolean>,
    private val resumeState: MutableState<Boolean>,
    private val loopState: MutableState<Boolean>,
    private val attemptState: MutableIntState,
    private val history: ViewingHistory,
) : (String) -> Unit {
    override fun invoke(endedEpisode: String) {
        // Each guard returns silently; before the tracker runs, the only state write is the
        // pending-ended write on the missing-list path.
        if (isBusy(busyState) || player.isSwitching()) return
        if (isBlocked(blockedState)) return
        if (!gate.isOpen || gate.isLocked) return
        // An end for any episode other than the session cursor's is ignored, and so is every end
        // while that cursor is null.
        if (endedEpisode != sessionState.value.cursor?.episodeId) return
        if (!player.isCurrentEpisode(endedEpisode)) return
        // 4 is the player's "ended" playback state
        if (player.player.playbackState != 4) return
        // This requires no load, an empty pending id, an empty queue, the idle flag set and no
        // error; a null pending id is not "" and also returns.
        if (isLoading(loadingState) || readPendingId(pendingIdState) != "" || readQueue(queueState).isNotEmpty() ||
            !isIdle(idleState) || readError(errorState) != null
        ) return

        // Show detail counts only when it belongs to the session's drama; a detail for another
        // show is treated as missing.
        val currentShow = readShowDetail(showState)?.takeIf { it.show.id == sessionState.value.cursor?.dramaId }
        val targetEpisodes = currentShow?.episodes
        // If the list is absent, empty or lacks the ended id, the id is stored as pending-ended
        // and the call ends before the tracker is consulted.
        if (targetEpisodes.isNullOrEmpty() || targetEpisodes.none { it.id == endedEpisode }) {
            writePendingEnded(pendingEndedState, endedEpisode)
            return
        }
        // The guards above make the cursor's episode the ended one and put it in the list, so this
        // finds its number; 0 applies only when nothing matches.
        val endedNumber = targetEpisodes.find { it.id == sessionState.value.cursor?.episodeId }?.number ?: 0
        // A false result from the tracker stops here and leaves any parked pending-ended value in
        // place.
        if (!endTracker.markEndedOnce(endedEpisode, sessionState.value.cursor?.episodeId, player.isCurrentEpisode(endedEpisode))) return
        // An accepted end clears the id parked by the missing-list path.
        writePendingEnded(pendingEndedState, null)

        val validRange = PlaybackRules.INSTANCE.isValidRange(readLastTick(lastTickState), SystemClock.elapsedRealtime())
        // The episode count falls back to 0 without show detail. When validRange and
        // shouldShowForCount are both false, the episode finishes normally; otherwise
        // playNextEpisode runs.
        if (!validRange && !PlaybackRules.INSTANCE.shouldShowForCount(readTitle(titleState), endedNumber, currentShow?.show?.episodeCount ?: 0)) {
            // Completion uses the constructor's cursor rather than the session cursor, at the
            // player's current position; a null cursor records nothing.
            cursor?.let { history.recordCompletion(it.dramaId, it.episodeId, player.player.currentPosition) }
            retryCountState.intValue = 0
            // These are the same conditions as the earlier guard, checked again, so onEnd runs
            // only if they still hold after the history write.
            if (!isLoading(loadingState) && readPendingId(pendingIdState) == "" && readQueue(queueState).isEmpty() && isIdle(idleState) && readError(errorState) == null) {
                onEnd()
            }
            return
        }
        // This line runs when the range is valid or shouldShowForCount is true; the call pauses
        // the player and writes "off" to the title state.
        playNextEpisode(player, titleState, lastTickState, busyState, pendingFlagState, pendingRetryState, retryCountState, seekState, jumpState, skipState, switchState, resumeState, loopState, attemptState)
    }
}
