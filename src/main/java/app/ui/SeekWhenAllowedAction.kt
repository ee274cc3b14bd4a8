/*
 * Seeks through episodePlayer.player only when the action is not blocked and this episode is
 * current, and then records the position.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import app.media.AnimeEpisode

class SeekWhenAllowedAction(
    private val blocked: Boolean,
    private val episodePlayer: DramaPlayer,
    private val episode: AnimeEpisode,
    private val positionState: MutableLongState,
) : Function1<Long, Unit> {
    override fun invoke(position: Long) {
        // blocked is fixed at construction, so a blocked instance never seeks.
        if (blocked) return
        if (episodePlayer.isCurrentEpisode(episode.id)) {
            episodePlayer.player.seekTo(position)
            // This runs after the seek, so positionState changes only when a seek happened.
            applyOrigin(positionState, position)
        }
    }
}
