/*
 * Seeks to the given position only if the captured episode is the one currently loaded; other
 * calls are ignored.
 */
package app.ui

import app.media.AnimeEpisode

internal class SavePositionAction(
    private val episodePlayer: DramaPlayer,
    private val episode: AnimeEpisode,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        if (episodePlayer.isCurrentEpisode(episode.id)) {
            episodePlayer.player.seekTo(value)
        }
    }
}
