/*
 * Gives a check that is true while the player treats this episode's id as active.
 */
package app.ui

import app.media.AnimeEpisode

private class ItemAvailableCheck(
    private val player: DramaPlayer,
    private val episode: AnimeEpisode,
) : () -> Boolean {
    override fun invoke(): Boolean = player.isActiveEpisode(episode.id)
}
