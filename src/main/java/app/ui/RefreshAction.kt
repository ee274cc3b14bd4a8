/*
 * Binds an episode, title, id and two state holders, so a no-argument callback can later run
 * applyEpisodeSync with them.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode
import app.media.AnimeTitle

private class RefreshAction(
	private val episode: AnimeEpisode,
	private val title: AnimeTitle,
	private val id: String,
	private val first: MutableState<Any?>,
	private val second: MutableState<Any?>,
) : Function0<Unit> {
	override fun invoke() {
		applyEpisodeSync(title, id, first, second, episode)
	}
}
