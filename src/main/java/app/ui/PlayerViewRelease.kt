/*
 * Unbinds a PlayerView from its player so it stops rendering it.
 */
package app.ui

import androidx.media3.ui.PlayerView

internal object PlayerViewRelease {
    fun detachPlayer(view: PlayerView) {
        view.player = null
    }
}
