/*
 * Callback that sets the shared PlaybackMode state to Settings each time it is invoked, via the
 * file-private storeEvent helper.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SettingsModeAction(
    private val mode: MutableState<PlaybackMode>
) : () -> Unit {
    fun runSettingsMode() {
        mode.storeEvent(PlaybackMode.Settings)
    }

    override fun invoke() {
        runSettingsMode()
    }
}

private fun MutableState<PlaybackMode>.storeEvent(mode: PlaybackMode) {
    value = mode
}
