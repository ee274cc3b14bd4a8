/*
 * Fetches page one of feedback records and writes the outcome into Compose state owned by the
 * caller: items, hasMore, loading, error and attempt.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeFeedbackRecord
import app.media.AnimeRepository
import app.media.fetchFeedbackPage
import java.util.concurrent.CancellationException

// Loads the first feedback page; cancellation is rethrown, other failures become the error state.
internal suspend fun loadRecords(
    repository: AnimeRepository,
    landingManager: LandingStateManager?,
    loading: MutableState<Boolean>,
    error: MutableState<UiRequestFailure?>,
    attempt: MutableIntState,
    items: MutableState<List<AnimeFeedbackRecord>>,
    hasMore: MutableState<Boolean>,
    restricted: State<Boolean>,
) {
    // Marks loading, clears any earlier failure and resets attempt to 1.
    loading.value = true
    error.value = null
    attempt.intValue = 1
    try {
        val page = repository.fetchFeedbackPage(page = 1)
        items.value = page.items
        hasMore.value = page.hasMore
        landingManager?.dismissBy(count = page.unreadTotal)
    } catch (error: CancellationException) {
        throw error
    } catch (exception: Exception) {
        // items and hasMore keep their previous values on failure.
        error.value = ErrorHandler2.describeError(exception, restricted.value, false)
    } finally {
        // Also runs on cancellation, so loading never stays true.
        loading.value = false
    }
}
