/*
 * Wraps a call to resetPlayerState as a no-argument function object. The player, one fixed
 * playback cursor and the state holders are bound at construction. Each invocation forwards them
 * unchanged, so the same cursor is reapplied every time; a different cursor needs a new action.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.PersonalItem

/**
 * Runs resetPlayerState with the captured player, cursor and state holders.
 */
internal class ResetPlayerAction(
    private val player: DramaPlayer,
    private val cursor: PlaybackCursor,
    private val episodeState: MutableState<PlaybackCursor?>,
    private val indexState: MutableIntState,
    private val cursorState: MutableState<PlaybackCursor?>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val retryingState: MutableState<Boolean>,
    private val itemsState: MutableState<List<PersonalItem>>,
    private val offlineState: MutableState<Boolean>,
    private val navigatorState: MutableState<Navigator?>,
    private val resultState: MutableState<Navigator?>,
    private val activeState: MutableState<Boolean>,
    private val requestState: MutableState<Int>,
    private val busyState: MutableState<Boolean>,
    private val failureState: MutableState<String>,
    private val doneState: MutableState<Boolean>,
) : () -> Unit {
    fun resetPlayer() {
        // Arguments are passed by position in declaration order, followed by a fixed string
        // literal as the last argument. Many holders are MutableState<Boolean>, so a swapped
        // position would still compile.
        resetPlayerState(
            player,
            cursor,
            episodeState,
            indexState,
            cursorState,
            loadingState,
            messageState,
            flagState,
            pendingState,
            retryingState,
            itemsState,
            offlineState,
            navigatorState,
            resultState,
            activeState,
            requestState,
            busyState,
            failureState,
            doneState,
            "",
        )
    }

    /**
     * Calling the instance as action() and calling resetPlayer() run the same code.
     */
    override fun invoke() { resetPlayer() }
}
