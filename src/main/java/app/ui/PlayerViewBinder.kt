/*
 * Update block for a PlayerView that applies the resize mode from modeState and attaches or
 * detaches the ExoPlayer.
 */
package app.ui

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.media.AnimeEpisode

private class PlayerViewBinder(
    private val modeState: PlaybackModeState,
    private val hideUnplayable: Boolean,
    private val episodePlayer: DramaPlayer,
    private val episode: AnimeEpisode,
    private val exoPlayer: ExoPlayer
) : (PlayerView) -> Unit
{

    fun bindPlayerView(view: PlayerView) {
        view.resizeMode = modeState.resizeMode()
        // With hideUnplayable false, the ExoPlayer is always attached. With it true, the ExoPlayer
        // is attached only while episodePlayer reports this episode's id as current, and otherwise
        // the view gets null.
        view.player = if (hideUnplayable && !episodePlayer.isCurrentEpisode(episode.id)) {
            null
        } else {
            exoPlayer
        }
    }

    override fun invoke(view: PlayerView) {
        bindPlayerView(view)
    }
}
