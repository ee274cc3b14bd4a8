/*
 * Writes the restoring flag first, then pauses the underlying player.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class StopPlaybackAction(
    private val player: DramaPlayer,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        state.writeRestoring(value = true)
        player.player.pause()
    }
}
