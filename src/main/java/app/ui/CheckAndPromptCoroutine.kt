/*
 * Suspending helper that gathers eleven readiness conditions from Compose states and two plain
 * flags. It falls back to preparing the source prompt when isReadyToPlay reports false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun checkAndPromptCoroutine(
    isReady: Boolean,
    isMuted: Boolean,
    bufferState: MutableState<Any>,
    flagState: MutableState<Any>,
    focusState: MutableState<Any>,
    modeState: MutableState<Any>,
    nullableLongState: MutableState<Any>,
    peekState: MutableState<Any>,
    openState: MutableState<Any>,
    queueState: MutableState<Any>,
    playingState: MutableState<Any>,
    episodePlayer: DramaPlayer,
    promptState: MutableState<Any>,
    speedValue: State<Float>,
    promptPendingState: MutableState<Any>,
) {
    // Several inputs count only by presence: a mode other than None, and a non-null long, peeked
    // long or queue value.
    if (!isReadyToPlay(
            isReady,
            isBufferingValue(bufferState),
            isFlagEnabled(flagState),
            readFocused(focusState),
            getPlaybackMode(modeState) != PlaybackMode.None,
            getNullableLong(nullableLongState) != null,
            peekLong(peekState) != null,
            isOpenRequested(openState),
            getQueueValue(queueState) != null,
            isPlayingCheck(playingState),
            isMuted,
        )
    ) {
        // Runs only when the check fails, with the prompt, speed and pending-prompt states;
        // otherwise the coroutine does nothing.
        prepareSourceAlias(episodePlayer, promptState, speedValue, promptPendingState)
    }
}
