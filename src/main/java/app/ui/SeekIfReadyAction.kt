/*
 * Seeks the ExoPlayer to the given position only when episodePlayer reports this episode's id as
 * current; otherwise the call is ignored.
 */
package app.ui

import androidx.media3.exoplayer.ExoPlayer
import app.media.AnimeEpisode

class SeekIfReadyAction(
    private val episodePlayer: DramaPlayer,
    private val episode: AnimeEpisode,
    private val player: ExoPlayer,
) : Function1<Long, Unit> {
    override fun invoke(position: Long) {
        if (episodePlayer.isCurrentEpisode(episode.id)) player.seekTo(position)
    }
}
