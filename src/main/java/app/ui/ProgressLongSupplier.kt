package app.ui

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

/**
 * Adapts the player's position (getBoostDelay, written as currentProgressMs) to a no-argument
 * supplier bound to one episode and its state holders.
 */
internal class ProgressLongSupplier(
    private val player: DramaPlayer,
    private val episode: AnimeEpisode,
    private val positionState: MutableState<Long?>,
    private val completedState: MutableState<Boolean>,
    private val durationState: MutableLongState
) : () -> Long {
    override fun invoke(): Long {
        return currentProgressMs(
            video = player,
            episode = episode,
            pendingResume = positionState,
            paused = completedState,
            resumePosition = durationState
        )
    }
}
