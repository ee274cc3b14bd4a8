package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import app.R

/**
 * Inflates the player layout and returns its root as a PlayerView.
 */
private object PlayerViewFactory : (Context) -> PlayerView {
    fun createPlayerView(context: Context): PlayerView {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.player_view, null)
        // Throws ClassCastException if the layout's root is not a PlayerView.
        return view as PlayerView
    }

    override fun invoke(p1: Context): PlayerView = createPlayerView(p1)
}
