/*
 * Inflates the player_view layout into a media3 PlayerView set to fit the video inside its bounds.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.eldetor.app.R

internal object PlayerViewFactory {
    fun createPlayerView(context: Context): PlayerView {
        // No parent is given, and the cast throws if the layout root is not a PlayerView.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.player_view, null)
        val inflatedPlayerView = inflatedView as PlayerView
        inflatedPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val playerView = inflatedPlayerView
        return playerView
    }
}
