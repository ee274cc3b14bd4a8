/*
 * Returns a fresh Long from the player's getBoostDelay on every call. The call uses the fixed
 * episode, the string and double states, and the duration state.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.Episode

private class LoadDurationAction(
    private val player: DramaPlayer,
    private val season: Episode,
    private val aState: MutableState<String?>,
    private val bState: MutableState<Double?>,
    private val durationState: MutableLongState,
): () -> Long {
    override fun invoke(): Long = this.player.getBoostDelay(this.season, this.aState, this.bState, this.durationState)
}
