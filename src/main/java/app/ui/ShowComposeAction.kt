/*
 * Each invoke stores PlaybackMode.Compose into mode through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ShowComposeAction(
    private val mode: MutableState<PlaybackMode>,
) : Function0<Unit> {
    override fun invoke() {
        storeEvent(mode, PlaybackMode.Compose)
    }
}
