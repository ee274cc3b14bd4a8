/*
 * Loads one page of results for the submitted query into Compose state shared with the caller,
 * appending to earlier pages when a queryText value is present. A newly submitted query first
 * resets results, placeholder, more-pages flag and error. New items are merged without duplicate
 * keys and capped by an optional limit, and that outcome decides whether more pages remain.
 * showHistory is true only while the request runs; failures go through errorMapper first, then the
 * general error description.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.SearchPage
import app.media.Show
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class SearchLoadCoroutine(
    private val submittedQuery: MutableState<String>,
    private val pendingQueryText: MutableState<String>,
    private val resultsList: MutableState<List<Show>>,
    private val placeholderText: MutableState<String>,
    private val hasMoreFlow: MutableState<Boolean>,
    private val fieldError: MutableState<UiRequestFailure?>,
    private val showHistory: MutableState<Boolean>,
    private val search: suspend (String, String, Boolean) -> SearchPage,
    private val pageCountProvider: (() -> Int?)?,
    private val formatter: (Show) -> Any,
    private val errorMapper: ((Throwable) -> UiRequestFailure?)?,
    private val queryText: MutableState<String>,
    private val searchingFlag: MutableState<Boolean>,
    private val searchEnabled: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing is loaded until a query has been submitted.
        if (getSubmittedQuery(submittedQuery).isEmpty()) return
        if (getPendingQueryText(pendingQueryText) != getSubmittedQuery(submittedQuery)) {
            setResultsList(resultsList, emptyList())
            setPlaceholderText(placeholderText, "")
            setSubmitted(hasMoreFlow, false)
            setFieldError(fieldError, null)
            setQueryText(pendingQueryText, getSubmittedQuery(submittedQuery))
        }
        setShowHistory(showHistory, true)
        try {
            val page = search(getSubmittedQuery(submittedQuery), getQueryText(queryText), false)
            // An empty queryText means a first page, so the new items replace the list instead of
            // extending it.
            val existing = if (getQueryText(queryText).isEmpty()) emptyList() else getResultsList(resultsList)
            val limit = pageCountProvider?.invoke()
            @Suppress("UNCHECKED_CAST")
            val merged = mergeDistinctBy(existing, page.items as List<Show>, formatter, limit)
            // If a follow-up page contributed no new keys, the list is treated as exhausted even
            // when the page still carries a next value.
            val reachedEnd = getQueryText(queryText).isNotEmpty() && merged.size <= existing.size
            setResultsList(resultsList, merged)
            // More pages remain only if the page carries a non-empty caption, the optional
            // limit is not reached, and a follow-up page actually added new results.
            val more = page.next.isNotEmpty() && !reachedEnd &&
                (limit == null || merged.size < limit)
            // Example: 20 existing items, a page of 10 with 3 repeated keys and limit 25 gives 27
            // distinct, cut to 25; 25 is not below 25, so no more pages.
            setSubmitted(hasMoreFlow, more)
            // The placeholder holds page.next only while more pages remain; otherwise it is
            // emptied.
            setPlaceholderText(placeholderText, if (isLoading(hasMoreFlow)) page.next else "")
            setFieldError(fieldError, null)
            setSearchingFlag(searchingFlag, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val mapped = errorMapper?.invoke(e)
            // A mapped failure sets searchingFlag to true, while an unmapped one clears it and
            // shows the general description.
            if (mapped != null) {
                setSearchingFlag(searchingFlag, true)
                setFieldError(fieldError, mapped)
            } else {
                setSearchingFlag(searchingFlag, false)
                setFieldError(
                    fieldError,
                    ErrorHandler2.describeError(e, isSearchEnabled(searchEnabled), false)
                )
            }
        } finally {
            // Cleared on every exit, including cancellation.
            setShowHistory(showHistory, false)
        }
    }

}

private fun getSubmittedQuery(state: MutableState<String>): String = state.value

private fun getPendingQueryText(state: MutableState<String>): String = state.value

private fun setResultsList(state: MutableState<List<Show>>, value: List<Show>) { state.value = value }

private fun getResultsList(state: MutableState<List<Show>>): List<Show> = state.value

private fun setPlaceholderText(state: MutableState<String>, value: String) { state.value = value }

private fun setSubmitted(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun isLoading(state: MutableState<Boolean>): Boolean = state.value

private fun setFieldError(state: MutableState<UiRequestFailure?>, value: UiRequestFailure?) { state.value = value }

private fun setQueryText(state: MutableState<String>, value: String) { state.value = value }

private fun getQueryText(state: MutableState<String>): String = state.value

private fun setShowHistory(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun setSearchingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun isSearchEnabled(state: State<Boolean>): Boolean = state.value

/** [existing] then the [added] items whose key it lacks, at most [limit] of them when one is set. */
private fun mergeDistinctBy(existing: List<Show>, added: List<Show>, key: (Show) -> Any, limit: Int?): List<Show> {
    // distinctBy keeps the first item per key, so an existing result wins over a later duplicate
    // and keeps its position.
    val merged = (existing + added).distinctBy(key)
    return if (limit == null) merged else merged.take(limit)
}
