/*
 * Callback that detaches whatever player a PlayerView holds by setting its player to null.
 */
package app.ui

import androidx.media3.ui.PlayerView

internal object PlayerViewReleaser : (PlayerView) -> Unit {
    fun releasePlayer(view: PlayerView) {
        view.player = null
    }

    override fun invoke(p1: PlayerView) {
        releasePlayer(p1)
    }
}
