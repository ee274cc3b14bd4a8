/*
 * Boolean check for a cast session that tries a start through the settings. On success it sets
 * activeState to true and clears retryState, then resolves the result.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

internal class CastSessionCheck(
    private val settings: PlaybackSettings,
    private val episode: AnimeEpisode?,
    private val activeState: MutableState<Boolean>,
    private val retryState: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The key is read before tryStart runs, and this earlier value is the one
        // resolveSessionFlag receives.
        val state = settings.currentKey()
        val active = settings.tryStart(isCompleted = episode == null)
        if (active) {
            setCompleted(activeState, true)
            setRetryFlag(retryState, false)
        }

        val result = resolveSessionFlag(settings.config(), state, active, episode != null)

        return result
    }
}
