/*
 * No-argument callback that invokes AnimeIntroPanel with its captured values and a fixed false as
 * the last argument.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeRepository
import app.media.AnimeTitle

private class RetryLoadAction(
	private val id: String,
	private val retry: () -> Unit,
	private val title: AnimeTitle,
	private val seek: SeekController,
	private val repo: AnimeRepository,
	private val episodeKey: String,
) : Function0<Unit> {
	override fun invoke() {
		AnimeIntroPanel(id, retry, title, seek, repo, episodeKey, false)
	}
}
