/*
 * Passes the episode to the submit callback first, then clears the text state to an empty string.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media2.RemoteEpisode

class ResetInputAction(
    private val onSubmit: (RemoteEpisode) -> Unit,
    private val episode: RemoteEpisode,
    private val textState: MutableState<String>
) {
    fun submitAndReset() {
        onSubmit(episode)
        setSearchQuery(textState, "")
    }
}
