/*
 * Forwards each new speed value to applyPlayerSpeed, together with the ExoPlayer, two state
 * holders and the speed state captured at construction; invoke and onSpeedChanged do the same
 * thing.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * onSpeedChange callback — applies the speed to the player.
 */
internal class PlaybackSpeedCallback(
    private val player: ExoPlayer,
    private val first: MutableState<Boolean>,
    private val second: MutableState<GestureState>,
    private val speed: MutableFloatState
) : (Float) -> Unit {
    fun onSpeedChanged(value: Float) {
        applyPlayerSpeed(player, first, second, speed, value)
    }
    override fun invoke(value: Float) = onSpeedChanged(value)
}
