/*
 * Each invoke stores PlaybackMode.Episodes into mode through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ShowEpisodesAction(
    private val mode: MutableState<PlaybackMode>,
) : Function0<Unit> {
    override fun invoke() {
        storeEvent(mode, PlaybackMode.Episodes)
    }
}
