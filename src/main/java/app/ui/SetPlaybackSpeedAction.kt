/*
 * Forwards a requested speed to applyPlayerSpeed, together with the player, a boolean state, a
 * gesture state and the float state holding the speed value.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.media3.exoplayer.ExoPlayer

internal class SetPlaybackSpeedAction(
    private val player: ExoPlayer,
    private val speedState: MutableState<Boolean>,
    private val rateState: MutableState<GestureState>,
    private val speedValue: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(speed: Float) {
        applyPlayerSpeed(player, speedState, rateState, speedValue, speed)
    }
}
