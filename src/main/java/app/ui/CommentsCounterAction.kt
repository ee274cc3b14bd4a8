/*
 * Closes the current panel by resetting the playback mode to None. Before that, if the mode was
 * Comments and readSeeking reports the flag as true, it clears the flag and adds one to the
 * counter.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class CommentsCounterAction(
    private val mode: MutableState<PlaybackMode>,
    private val flag: MutableState<Boolean>,
    private val counter: MutableIntState,
): () -> Unit {
    override fun invoke() {
        if (getPlaybackMode(this.mode) == PlaybackMode.Comments && readSeeking(this.flag)) {
            writeMutedState(this.flag, false)
            setIntCounter(this.counter, getIntCounter(this.counter) + 1)
        }
        this.mode.setEvent(PlaybackMode.None)
    }
}
