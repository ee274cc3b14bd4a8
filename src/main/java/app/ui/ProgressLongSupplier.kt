package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

/**
 * Adapts player.getBoostDelay to a no-argument supplier bound to one episode and its state
 * holders; it may yield null.
 */
internal class ProgressLongSupplier(
    private val player: DramaPlayer,
    private val episode: AnimeEpisode,
    private val positionState: MutableState<Long>,
    private val completedState: MutableState<Boolean>,
    private val durationState: MutableLongState
) : () -> Long? {
    override fun invoke(): Long? {
        return player.getBoostDelay(
            episode = episode,
            positionState = positionState,
            completedState = completedState,
            durationState = durationState
        )
    }
}
