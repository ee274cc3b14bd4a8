/*
 * Callback that sets the shared PlaybackMode state to Episodes on each invoke, through the
 * file-private storeEvent helper.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class EpisodesModeAction(
    private val mode: MutableState<PlaybackMode>
) : () -> Unit {
    fun runEpisodesMode() {
        mode.storeEvent(PlaybackMode.Episodes)
    }

    override fun invoke() {
        runEpisodesMode()
    }
}

private fun MutableState<PlaybackMode>.storeEvent(mode: PlaybackMode) {
    value = mode
}
