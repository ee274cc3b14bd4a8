/*
 * Passes each received float to applyPlayerSpeed on the ExoPlayer. The held boolean state, the
 * gesture state and the volume state go first, in that order, and the float goes last.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

private class PlayerRateHandler(
    private val player: ExoPlayer,
    private val aState: MutableState<Boolean>,
    private val bState: MutableState<GestureState>,
    private val volume: MutableFloatState,
): (Float) -> Unit {
    override fun invoke(f: Float) {
        this.player.applyPlayerSpeed(this.aState, this.bState, this.volume, f)
    }
}
