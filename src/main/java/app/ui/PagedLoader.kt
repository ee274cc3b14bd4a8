/*
 * Loads pages of JSON items through a suspend loader and exposes them as Compose state for the UI.
 * fetchPage calls the loader, and applyPage merges each page into items, removes duplicate ids and
 * stores the next cursor. An empty query replaces the list, while a non-empty query, which is a
 * cursor, appends to it. Each fetch takes a new request id, so only the latest request may apply
 * its page, record a failure or clear the loading flags.
 */
package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.media.ContentRepository
import app.media.ApiMappers
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import org.json.JSONObject

internal class PagedLoader(
    private val loader: suspend (query: String) -> JSONObject,
) {
    constructor(id: String, api: ContentRepository) : this({ query -> api.fetchReviews(id, query) })

    var items by mutableStateOf<List<JSONObject>>(emptyList())
        private set
    var isLoading by mutableStateOf(false)
        private set
    var loadFailed by mutableStateOf(false)
        private set
    var firstPageLoaded by mutableStateOf(false)
        private set
    var nextCursor by mutableStateOf("")
        private set
    private var requestId = 0L
    private var activeJob: Job? = null
    private var failedQuery = ""
    var isInProgress by mutableStateOf(false)
        private set
    var isFiltered by mutableStateOf(false)
        private set

    fun applyFirstPage(page: JSONObject?) {
        // Seeds the list only before any page has loaded, and the empty query makes it replace the
        // items.
        if (!firstPageLoaded && page != null) applyPage(page, query = "")
    }

    fun applyPage(page: JSONObject, query: String) {
        val newItems = ApiMappers.toJsonObjectList(page.optJSONArray("items"))
        val merged = if (query.isEmpty()) {
            newItems
        } else {
            items + newItems
        }
        // Example: items [a, b] plus a page [b, c] gives [a, b, c], since the first item with each
        // id is kept.
        items = merged.distinctBy { it.optString("id") }
        nextCursor = page.optString("next")
        firstPageLoaded = true
    }

    suspend fun loadNextPage() {
        if (nextCursor.isNotEmpty()) fetchPage(nextCursor)
    }

    suspend fun refresh(force: Boolean = false) {
        fetchPage(query = "", force = force)
    }

    /** Retries the request that last failed. */
    suspend fun reload() {
        fetchPage(failedQuery)
    }

    private suspend fun fetchPage(query: String, force: Boolean = false) {
        coroutineContext.ensureActive()
        // Skipped while a live fetch runs, unless force is set; a forced request then supersedes
        // the running one.
        if (isLoading && activeJob?.isActive == true && !force) return
        val thisRequest = ++requestId
        activeJob = coroutineContext[Job]
        isInProgress = true
        isLoading = true
        isFiltered = query.isNotEmpty()
        loadFailed = false

        try {
            val page = loader(query)
            // A newer request superseded this one — discard the stale result.
            if (thisRequest == requestId) applyPage(page, query)
        } catch (error: CancellationException) {
            // Rethrown so that cancellation is not recorded as a load failure.
            throw error
        } catch (error: Exception) {
            if (thisRequest == requestId) {
                // Remembered so that reload retries the same cursor, or the first page.
                failedQuery = query
                loadFailed = true
            }
        } finally {
            // Only the current request clears loading state; superseded fetches must not.
            if (thisRequest == requestId) {
                activeJob = null
                isLoading = false
                isInProgress = false
                isFiltered = false
            }
        }
    }
}
