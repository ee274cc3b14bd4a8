/*
 * Keeps all search state in remembered holders and hands them to two keyed coroutines: one
 * restarts on the field text and loads suggestions, the other restarts on the submitted query, the
 * page cursor and pending, and loads result pages. The layout picks one of three views from those
 * holders: suggestions while typing, history and discovery before a submit, or the result list
 * after one. submit writes the field, the history and the cursor before submitted, so one
 * recomposition restarts the load on its first page. Reaching the end of the results copies
 * nextCursor into cursor, which re-keys the load for the following page.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.SearchPage
import app.media.Show
import kotlinx.coroutines.launch

/**
 * The search page: the search field, suggestions while typing (SearchDebounceCoroutine, 200 ms
 * after the last keystroke), and the results of a submitted query, paged (SearchLoadCoroutine)
 * until a page carries no continuation. Before a query it shows the searched [words] and
 * [emptyContent] (the discovery sections). Opening a result records the click ([saveResult]).
 */
@Composable
internal fun SearchExperience(
    words: SearchHistory,
    downloadManagerEnabled: Boolean,
    onBack: () -> Unit,
    onOpenDrama: (Show) -> Unit,
    showPlaybackIndicator: Boolean,
    playbackIndicatorStatus: String,
    loadResults: suspend (String, String, Boolean) -> SearchPage,
    idOf: (Show) -> String,
    titleOf: (Show) -> String,
    matchedTitleOf: (Show) -> String,
    episodesOf: (Show) -> String,
    subtitleOf: (Show) -> String,
    tagsOf: (Show) -> List<String>,
    coverOf: (Show) -> String,
    searchButton: @Composable () -> Unit,
    saveResult: suspend (Show) -> Unit,
    emptyContent: LazyListScope.((Show) -> Unit) -> Unit,
) {
    val palette = LocalRowColors.current
    // Tied to this composable, and cancelled when the page leaves composition; open uses it to
    // record clicks.
    val scope = rememberCoroutineScope()
    val focus = remember { FocusRequester() }
    val searchText = remember { mutableStateOf("") }
    val submitted = remember { mutableStateOf("") }
    val pending = remember { mutableStateOf("") }
    val suggestions = remember { mutableStateOf(emptyList<Show>()) }
    val suggested = remember { mutableStateOf("") }
    val suggesting = remember { mutableStateOf(false) }
    val suggestionError = remember { mutableStateOf<UiRequestFailure?>(null) }
    // The suggestion error panel increments this; as a key of the suggestion effect, it reruns the
    // lookup for unchanged text.
    val suggestRetry = remember { mutableIntStateOf(0) }
    val results = remember { mutableStateOf(emptyList<Show>()) }
    // The continuation of the last page loaded, and the one the running load asked for.
    val nextCursor = remember { mutableStateOf("") }
    val cursor = remember { mutableStateOf("") }
    val hasMore = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<UiRequestFailure?>(null) }
    val retryable = remember { mutableStateOf(false) }
    val online = rememberNetworkAvailable()

    // Blank input is ignored. Example: "  cat " becomes "cat", is written back into the field and
    // the history, and the cursor returns to the first page.
    fun submit(word: String) {
        val query = word.trim()
        if (query.isEmpty()) return
        searchText.value = query
        words.add(query)
        cursor.value = ""
        // A repeated query reloads its first page.
        if (submitted.value == query) pending.value = ""
        submitted.value = query
    }
    // Navigation does not wait for saveResult, and runCatching drops any failure, so a failed
    // record never blocks or crashes opening the show.
    fun open(show: Show) {
        scope.launch { runCatching { saveResult(show) } }
        onOpenDrama(show)
    }

    // Each keystroke changes searchText, which cancels the running effect and starts a new one, so
    // only the text left after the last keystroke reaches the lookup.
    LaunchedEffect(searchText.value, suggestRetry.intValue) {
        SearchDebounceCoroutine(true, loadResults, suggesting, searchText, submitted, suggestions, suggested, suggestionError, online)(this)
    }
    // The loader writes into the holders passed here. A change to any of the three keys cancels a
    // running page load and starts again with the current values.
    LaunchedEffect(submitted.value, cursor.value, pending.value) {
        SearchLoadCoroutine(submitted, pending, results, nextCursor, hasMore, error, loading, loadResults, null, idOf, null,
            cursor, retryable, online)(this)
    }

    Column(Modifier.fillMaxSize().background(palette.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            AppTextButton(onClick = onBack) { Text("‹", color = palette.textPrimary, fontSize = 22.sp) }
            Box(Modifier.weight(1f)) {
                PillSearchField.PillSearchField(searchText.value, { text: String ->
                    searchText.value = text
                    // Editing the query leaves its results: suggestions show again.
                    if (text.trim() != submitted.value) submitted.value = ""
                }, Strings.text("search_placeholder"), Modifier, focus, 18.dp.value, 0f, 0L, true,
                    { searchText.value = ""; submitted.value = "" }, currentComposer, 0, 0b11100000)
            }
            // Submits whatever the field holds; submit drops blank text.
            AppTextButton(onClick = { submit(searchText.value) }) { searchButton() }
        }
        if (showPlaybackIndicator && playbackIndicatorStatus.isNotEmpty()) {
            Text(playbackIndicatorStatus, Modifier.padding(horizontal = 16.dp), color = palette.textSecondary, fontSize = 12.sp)
        }
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val query = searchText.value.trim()
            // Suggestions show only when no query is submitted, the text isn't blank and suggested
            // equals that text. Example: if suggested is "ca" and the field reads "cat", the test
            // fails and the history view shows until suggested becomes "cat".
            if (submitted.value.isEmpty() && query.isNotEmpty() && query == suggested.value) {
                // Suggestions for the text being typed.
                suggestionError.value?.let { failure -> item { ErrorPanel(failure) { suggestRetry.intValue++ } } }
                // The prefixes s, w and r keep these keys apart from the history and result items
                // in the same LazyColumn, whose keys must be unique. Tapping a suggestion submits
                // its title as the query; it does not open the show.
                items(suggestions.value, key = { "s" + idOf(it) }) { show ->
                    SearchSuggestionKt.searchSuggestionRow(titleOf(show), matchedTitleOf(show), subtitleOf(show), coverOf(show), query,
                        false, !downloadManagerEnabled, { submit(titleOf(show)) }, currentComposer, 0, 0)
                }
            } else if (submitted.value.isEmpty()) {
                // The history header and its entries appear only when words are saved; tapping an
                // entry submits it.
                if (words.words.isNotEmpty()) {
                    item {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(Strings.text("search_history"), Modifier.weight(1f), color = palette.textPrimary, fontSize = 15.sp)
                            AppTextButton(onClick = { words.clear() }) { Text(Strings.text("clear")) }
                        }
                    }
                    items(words.words, key = { "w$it" }) { word ->
                        Text(word, Modifier.fillMaxWidth().background(palette.surface, RoundedCornerShape(8.dp)).appClickable { submit(word) }
                            .padding(horizontal = 12.dp, vertical = 8.dp), color = palette.textPrimary, fontSize = 14.sp)
                    }
                }
                // Discovery rows receive open, so shows picked there are recorded like search
                // results.
                emptyContent(::open)
            } else {
                // Retry clears pending, one of the load effect's keys.
                error.value?.let { failure -> item { ErrorPanel(failure, loading.value) { pending.value = "" } } }
                items(results.value, key = { "r" + idOf(it) }) { show ->
                    Column {
                        SearchSuggestionKt.searchSuggestionRow(titleOf(show), matchedTitleOf(show), subtitleOf(show), coverOf(show),
                            submitted.value, true, !downloadManagerEnabled, { open(show) }, currentComposer, 0, 0)
                        // Example: "12 episodes" with the tags Drama and Romance gives "12
                        // episodes · Drama · Romance".
                        Text(listOf(episodesOf(show)).plus(tagsOf(show)).joinToString(" · "), color = palette.textSecondary, fontSize = 12.sp)
                    }
                }
                // At most one trailer follows the results: a spinner while loading, otherwise the
                // paging trigger while hasMore, otherwise the empty notice when no results came
                // back and no error is set. LazyColumn composes the trigger item only when it is
                // laid out, so its effect asks for the next page only once the list reaches its
                // end.
                if (loading.value) {
                    item { ProgressIndicator(modifier = Modifier.fillMaxWidth()) }
                } else if (hasMore.value) {
                    // The end of the list asks for the next page.
                    item { LaunchedEffect(nextCursor.value) { cursor.value = nextCursor.value } }
                } else if (results.value.isEmpty() && error.value == null) {
                    item { Text(Strings.text("search_empty"), Modifier.fillMaxWidth().padding(24.dp), color = palette.textSecondary) }
                }
            }
        }
    }
}
