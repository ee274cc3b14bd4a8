/*
 * Returns true once the captured player is no longer DramaPlayer's current player, or once
 * isPendingSwitch holds for it.
 */
package app.ui

import androidx.media3.exoplayer.ExoPlayer

class PlayerChangeCheck(
    private val player: ExoPlayer,
    private val dramaPlayer: DramaPlayer,
) : () -> Boolean {
    override fun invoke(): Boolean =
        player != dramaPlayer.player || isPendingSwitch(dramaPlayer)
}
