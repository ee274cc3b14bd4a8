/*
 * Wraps the player's setVisibleEpisode so that it can be passed as one object.
 */
package app.ui

/**
 * Reference to [DramaPlayer.setVisibleEpisode].
 */
class VisibleEpisodeReference(
    private val player: DramaPlayer,
) {
    fun setVisibleEpisode(episodeId: String) {
        player.setVisibleEpisode(episodeId)
    }
}
