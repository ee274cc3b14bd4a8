/*
 * Callback that sets the shared PlaybackMode state to Speed through the file-private storeEvent
 * helper.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SpeedModeAction(
    private val mode: MutableState<PlaybackMode>
) : () -> Unit {
    fun runSpeedMode() {
        mode.storeEvent(PlaybackMode.Speed)
    }

    override fun invoke() {
        runSpeedMode()
    }
}

private fun MutableState<PlaybackMode>.storeEvent(mode: PlaybackMode) {
    value = mode
}
