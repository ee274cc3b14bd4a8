/*
 * Each invoke stores PlaybackMode.Comments into mode through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ShowCommentsAction(
    private val mode: MutableState<PlaybackMode>,
) : Function0<Unit> {
    override fun invoke() {
        storeEvent(mode, PlaybackMode.Comments)
    }
}
