package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

internal class SetPlaybackSpeedAction(
    private val player: ExoPlayer,
    private val speedState: MutableState<Any>,
    private val rateState: MutableState<Any>,
    private val speedValue: State<Float>,
) : (Float) -> Unit {
    /**
     * applyPlayerSpeed receives the requested speed along with the player, both state holders and
     * the current speedValue.
     */
    override fun invoke(speed: Float) {
        applyPlayerSpeed(player, speedState, rateState, speedValue, speed)
    }
}
