/*
 * Runs one debounced suggestion lookup against Compose state shared with the caller. When
 * checkBlank is false, the trimmed text is empty, or it equals the submitted query, suggestions,
 * caption and error are cleared and no search runs. Otherwise dismissedFlag stays true across a
 * 200 ms wait and the search call, and the suggestions or a described error are written back.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.SearchPage
import app.media.Show
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SearchDebounceCoroutine(
    private val checkBlank: Boolean,
    private val search: suspend (String, String, Boolean) -> SearchPage,
    private val dismissedFlag: MutableState<Boolean>,
    private val searchTextState: MutableState<String>,
    private val submittedQuery: MutableState<String>,
    private val suggestionList: MutableState<List<Show>>,
    private val captionText: MutableState<String>,
    private val errorDetail: MutableState<UiRequestFailure?>,
    private val searchEnabled: State<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        setDismissedFlag(dismissedFlag, false)
        val query = getSearchTextState(searchTextState).trim()
        // Example: with submittedQuery "cat", a field holding " cat " trims to "cat" and takes
        // this branch, so no request is made for what was already submitted.
        if (!checkBlank || query.isEmpty() || query == getSubmittedQuery(submittedQuery)) {
            setSuggestionList(suggestionList, emptyList())
            setCaptionText(captionText, "")
            setErrorDetail(errorDetail, null)
            return
        }
        // Stale suggestions and errors are cleared only when the query text changed.
        if (getCaptionText(captionText) != query) {
            setSuggestionList(suggestionList, emptyList())
            setErrorDetail(errorDetail, null)
            setCaptionText(captionText, query)
        }
        setDismissedFlag(dismissedFlag, true)
        try {
            delay(200) // wait for user to finish typing
            // The text is read again after the delay, so the request uses whatever the field holds
            // by then, not the earlier query.
            val suggestions = search(getSearchTextState(searchTextState).trim(), "", true)
            @Suppress("UNCHECKED_CAST")
            setSuggestionList(suggestionList, suggestions.items as List<Show>)
            setErrorDetail(errorDetail, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            setErrorDetail(
                errorDetail,
                ErrorHandler2.describeError(e, isSearchEnabled(searchEnabled), false)
            )
        } finally {
            // Runs on success, failure and cancellation alike, so the flag never stays true after
            // this run ends.
            setDismissedFlag(dismissedFlag, false)
        }
    }

}

private fun setDismissedFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun getSearchTextState(state: MutableState<String>): String = state.value

private fun getSubmittedQuery(state: MutableState<String>): String = state.value

private fun setSuggestionList(state: MutableState<List<Show>>, value: List<Show>) { state.value = value }

private fun getCaptionText(state: MutableState<String>): String = state.value

private fun setCaptionText(state: MutableState<String>, value: String) { state.value = value }

private fun setErrorDetail(state: MutableState<UiRequestFailure?>, value: UiRequestFailure?) { state.value = value }

private fun isSearchEnabled(state: State<Boolean>): Boolean = state.value
