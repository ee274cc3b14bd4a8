/*
 * Sets the volume on two targets with the same value: the Compose float state first, then the
 * player itself.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState

internal fun writeVolume(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

internal class SetVolumeAction(
    private val player: DramaPlayer,
    private val volume: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        writeVolume(volume, value)
        player.player.volume = value
    }
}
