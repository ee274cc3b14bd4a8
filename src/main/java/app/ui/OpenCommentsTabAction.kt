/*
 * Sets the shared mode state to Comments through storeEvent.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OpenCommentsTabAction(
    private val state: MutableState<PlaybackMode>,
) : (String) -> Unit {
    /**
     * The string argument is ignored.
     */
    override fun invoke(value: String) {
        storeEvent(state, PlaybackMode.Comments)
    }
}
