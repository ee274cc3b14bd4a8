/*
 * Keeps a favourites update summary in a Compose state current by loading it once, then again
 * every minute until the coroutine is cancelled. Each load writes the summary into the state on
 * success; a failed load leaves the earlier value in place.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeFavoriteSummary
import app.media.AnimeRepository
import app.media.FavoritePageCodec
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshLoop(
    private val repository: AnimeRepository,
    private val favoritesOnly: Boolean,
    private val syncConfig: SyncConfig,
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    private suspend fun refreshOnce(allowStalePage: Boolean): Boolean {
        try {
            // Favourites-only mode needs the flag, the category equal to this literal, and more
            // than one category page.
            val useFavoritesOnly = favoritesOnly && syncConfig.selectedCategory.value == "收藏" &&
                syncConfig.categoryPager.pageCount > 1
            val dashboardSummary =
                repository.loadDashboardSummary(useFavoritesOnly, allowStalePage)
            updateDashboardSummary(state, dashboardSummary)
            return true
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            return false
        }
    }

    override suspend fun invoke(p1: CoroutineScope) {
        invokeSuspend()
    }

    // Loads once, then reloads every minute until cancelled.
    suspend fun invokeSuspend() {
        // The first load disallows a stale page; every later periodic load allows one.
        refreshOnce(false)
        while (true) {
            delay(60_000L)
            refreshOnce(true)
        }
    }
}

/** The favourites' update counts: the anime library's favorite_updates view, read afresh each time. */
private suspend fun AnimeRepository.loadDashboardSummary(favoritesOnly: Boolean, allowStalePage: Boolean): AnimeFavoriteSummary =
    FavoritePageCodec.parseFavoritePage(fetchAnimeListPage("library", "favorite_updates", 1, null), favoritesCache.getStateVersion())

private fun updateDashboardSummary(state: MutableState<Any?>, summary: AnimeFavoriteSummary) {
    state.value = summary
}
