/*
 * Loads channels and filters from the repository into Compose state, keeps a loading flag raised
 * around the work and stores any failure as an error.
 */
package app.ui

import app.media.BrowseChannel
import app.media.BrowseFilters
import app.media.ContentRepository
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.util.concurrent.CancellationException

internal class LoadDataSuspend(
    private val repository: ContentRepository,
    private val fetchErrorState: MutableState<UiRequestFailure?>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val loadingFlag: MutableState<Boolean>,
    private val titleState: MutableState<String>,
    private val listState: MutableState<List<BrowseChannel>>,
    private val pagingState: MutableState<BrowseFilters>,
    private val queryState: MutableState<String>,
    private val errorFlag: State<Boolean>,
) {
    suspend operator fun CoroutineScope.invoke() {
        val clientErr = ErrorHandler2.pickHigherPriority(fetchErrorState.value, errorState.value)
        // If the error chosen from both error states has kind RESTRICTED, loading stops before the
        // flag is raised.
        if (clientErr?.kind == ErrorKind.RESTRICTED) return
        loadingFlag.value = true
        try {
            val page = repository.fetchChannels()
            // The title is read once, so the fetched filters and the recorded queryState refer to
            // the same title; ScrollToItemSuspend compares the two.
            val title = titleState.value
            val filters = repository.fetchFilters(title)
            // Results are written only if the coroutine is still active after both fetches.
            ensureActive()
            listState.value = page
            pagingState.value = filters
            queryState.value = title
            errorState.value = null
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            val info = ErrorHandler2.describeError(e, errorFlag.value, false)
            errorState.value = info
        } finally {
            loadingFlag.value = false
        }
    }
}
