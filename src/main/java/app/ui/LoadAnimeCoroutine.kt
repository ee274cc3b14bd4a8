/*
 * Loads anime home sections into state. It first seeds empty state from a cached feed snapshot,
 * then fetches sections and records a classified error if that fetch fails.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.AnimeHome
import app.media.AnimeRepository
import kotlinx.coroutines.CancellationException

internal class LoadAnimeCoroutine(
    private val repository: AnimeRepository,
    private val filtersState: MutableState<AnimeHome?>,
    private val firstIndex: MutableIntState,
    private val errorState: MutableState<UiRequestFailure?>
) {
    suspend fun runAsync() {
        if (filtersState.readCategoryData() == null) {
            repository.getFeedSnapshot()?.let { snapshot ->
                filtersState.storeCategoryData(snapshot)
            }
        }
        // Skips the fetch when data is already present, the repository is offline and firstIndex
        // is 0.
        if (filtersState.readCategoryData() != null && repository.isOffline() && firstIndex.loadFirstIndex() == 0) return
        // A positive firstIndex, say 3, makes this true; 0 makes it false.
        val reuseCache = firstIndex.loadFirstIndex() > 0
        errorState.saveSelection(null)
        try {
            filtersState.storeCategoryData(repository.loadHomeSections(reuseCache))
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            // An error is shown only when there is no data to keep or when reuseCache was set.
            // Cancellation is rethrown above, so it never reaches this branch.
            if (filtersState.readCategoryData() == null || reuseCache) errorState.saveSelection(ErrorClassifier.toErrorState(error))
        }
    }
}
