/*
 * Runs only while the boostApplied flag, read through isLocked, is false. It then marks the boost
 * enabled and sets the player's playback speed to 2.0.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SpeedBoostLambda(
    private val player: DramaPlayer,
    private val boostApplied: MutableState<Boolean>,
    private val boostEnabled: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        val boostSet: Boolean = isLocked(boostApplied)
        if (!boostSet) {
            setBoostEnabled(boostEnabled, true)
            player.player.setPlaybackSpeed(2.0f)
        }
    }
}
