/*
 * Supplies a Long on demand by calling getBoostDelay on the player. It passes the fixed episode,
 * the two nullable states and the duration state, and takes no input of its own.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.Episode

private class LoadCachedDurationAction(
    private val player: DramaPlayer,
    private val season: Episode,
    private val aState: MutableState<String?>,
    private val bState: MutableState<Double?>,
    private val durationState: MutableLongState,
): () -> Long {
    override fun invoke(): Long = this.player.getBoostDelay(this.season, this.aState, this.bState, this.durationState)
}
