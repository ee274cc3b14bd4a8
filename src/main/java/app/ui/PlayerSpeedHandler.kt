/*
 * For each float it receives, calls applyPlayerSpeed on the ExoPlayer. It passes the boolean
 * state, the gesture state and the speed state, then the float last.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

private class PlayerSpeedHandler(
    private val player: ExoPlayer,
    private val aState: MutableState<Boolean>,
    private val bState: MutableState<GestureState>,
    private val speed: MutableFloatState,
): (Float) -> Unit {
    override fun invoke(f: Float) {
        this.player.applyPlayerSpeed(this.aState, this.bState, this.speed, f)
    }
}
