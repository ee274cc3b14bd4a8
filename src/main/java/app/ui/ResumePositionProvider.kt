/*
 * Returns null when the player already has this episode current, and otherwise returns whatever
 * readPosition gives for the stored resume position.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import app.media.AnimeEpisode

internal class ResumePositionProvider(
    private val player: DramaPlayer,
    private val episode: AnimeEpisode,
    private val resumePosition: MutableLongState,
) : () -> Long? {
    override fun invoke(): Long? { return if (player.isCurrentEpisode(episode.id)) null else readPosition(resumePosition) }
}
