/*
 * Each invoke stores PlaybackMode.Settings into mode through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ShowSettingsAction(
    private val mode: MutableState<PlaybackMode>,
) : Function0<Unit> {
    override fun invoke() {
        storeEvent(mode, PlaybackMode.Settings)
    }
}
