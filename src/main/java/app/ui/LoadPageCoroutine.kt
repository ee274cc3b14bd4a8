/*
 * Loads one page of episode items for a title into the controller, skipping it when a playback
 * state exists or the page is missing or not positive. Switching pages first resets finished,
 * error and items.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import app.media.AnimeRepository
import kotlinx.coroutines.CancellationException

internal class LoadPageCoroutine(
	private val playbackState: PlaybackState?,
	private val page: Int?,
	private val danmaku: DanmakuController,
	private val repo: AnimeRepository,
	private val id: String,
	private val pageState: MutableIntState,
) {
	internal suspend fun invokeTyped() {
		if (playbackState != null) return
		val dType = page ?: return
		if (dType <= 0) return
		if (danmaku.getPage() != dType) {
			danmaku.setPage(dType)
			danmaku.setFinished(false)
			danmaku.setLastError(null)
			danmaku.setItems(emptyList())
		}
		when {
			danmaku.isLoading() -> return
			// A recorded error blocks further attempts while pageState is 0.
			danmaku.getLastError() != null && getIntState(pageState) == 0 -> return
		}
		danmaku.setLastError(null)
		try {
			val batch = repo.getCachedEpisodes(id, dType)
			if (batch.isNotEmpty()) danmaku.setItems(batch)
			// Twelve or more cached items finish the page without calling refreshTitleFeed; fewer
			// cached items are shown first, then replaced by the refreshed feed.
			if (batch.size >= 12) {
				danmaku.setFinished(true)
				return
			}
			val enriched = repo.refreshTitleFeed(id, dType)
			danmaku.setItems(enriched)
			danmaku.setFinished(true)
		} catch (err: CancellationException) {
			throw err
		} catch (err: Exception) {
			danmaku.setLastError(ErrorHandler2.describeError(err, true, false))
		}
	}
}
