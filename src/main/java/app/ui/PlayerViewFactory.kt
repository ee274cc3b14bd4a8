package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.R

/**
 * Inflates the player layout and returns its root as a PlayerView, fitted inside its bounds.
 */
internal object PlayerViewFactory : (Context) -> PlayerView {
    fun createPlayerView(context: Context): PlayerView {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.player_view, null)
        // Throws ClassCastException if the layout's root is not a PlayerView.
        val playerView = view as PlayerView
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        return playerView
    }

    override fun invoke(p1: Context): PlayerView = createPlayerView(p1)
}
