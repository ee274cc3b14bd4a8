/*
 * Builds the rows of a lazy list from shared Compose state, in one of two modes chosen by isPaged.
 * In non-paged mode it first emits header rows: the message item, options, a filter bar only when
 * a repository is present, a sort bar, a summary and a banner. The body is then exactly one case
 * from an ordered chain: a pending error, an offline retry, a load error, a placeholder when
 * loaded with a count of one, an empty state, or the item rows. A load-more row may follow last.
 * The state holders are handed on unchanged to the row composables.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.AnimeRepository
import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing Function1 over LazyListScope lets an instance be passed directly as the content
 * lambda of a lazy list.
 */
internal class ListScreenContent(
    private val isPaged: Boolean,
    private val animeRepository: AnimeRepository?,
    private val isOffline: Boolean,
    private val headerState: MutableState<MessageSummary?>,
    private val pendingState: MutableState<Throwable?>,
    private val landingState: LandingStateManager,
    private val appearance: AnimeAppearance,
    private val itemsState: MutableState<List<KitsuMessage>>,
    private val selectionState: MutableState<SelectionState>,
    private val optionsState: MutableState<OptionsState>,
    private val filterState: MutableState<FilterState>,
    private val summaryState: MutableState<ListStats?>,
    private val onRetry: () -> Unit,
    private val loadErrorState: MutableState<Throwable?>,
    private val loadedState: MutableState<Boolean>,
    private val detailIndex: MutableIntState,
    private val countState: MutableIntState,
    private val itemListState: MutableState<List<MessageComment>>,
    private val scope: CoroutineScope,
    private val content: ContentRepository,
    private val restricted: State<Boolean>,
    private val onItemClick: (MessageComment) -> Unit,
    private val selectedState: MutableState<MessageComment?>,
    private val hasMoreState: MutableState<Boolean>,
) : Function1<LazyListScope, Unit> {
    /**
     * Every call reads the state holders afresh, so the rows always reflect their current values.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        if (!isPaged) {
            lazyColumn.item {
                MessageItemContent(
                    headerState,
                    pendingState,
                    landingState,
                    appearance,
                    itemsState,
                    selectionState
                )
            }
            lazyColumn.item {
                MessageOptionsContent(pendingState, optionsState, appearance)
            }
            // A null anime repository hides only the filter bar; the other header rows still
            // appear.
            if (animeRepository != null) {
                lazyColumn.item {
                    FilterBarItem(landingState, appearance, filterState, pendingState)
                }
            }
            lazyColumn.item {
                SortBarItem(appearance)
            }
            lazyColumn.item {
                SummaryItem(appearance, pendingState, summaryState)
            }
        }
        // Tested separately from the block above but under the same condition, so the banner
        // always follows the summary in non-paged mode.
        if (!isPaged) {
            lazyColumn.item {
                BannerItem(appearance)
            }
        }
        // The pending error is checked first and wins over every other body case. For example,
        // with a pending error while offline, only the error row is shown and no retry row
        // appears.
        val paginationError = getPendingError(pendingState)
        if (paginationError != null) {
            lazyColumn.item {
                ErrorItem(pendingState)
            }
        } else if (!isPaged && isOffline) {
            // The offline retry row is reachable only in non-paged mode; a paged list that is
            // offline moves on to the later cases.
            lazyColumn.item {
                RetryItem(onRetry)
            }
        } else if (getLoadError(loadErrorState) != null) {
            lazyColumn.item {
                DetailItem(loadErrorState, loadedState, detailIndex)
            }
        } else if (isLoaded(loadedState) && getCount(countState) == 1) {
            // A loaded list whose count is exactly 1 shows the placeholder instead of any rows.
            lazyColumn.item { EmptyPlaceholder.show() }
        } else if ((isPaged && getItems(itemsState).isEmpty()) || (!isPaged && getItemList(itemListState).isEmpty())) {
            // Emptiness is judged on the list for the current mode: itemsState when paged,
            // itemListState otherwise.
            lazyColumn.item {
                EmptyStateContent(
                    isPaged
                )
            }
        } else if (isPaged) {
            val messages = getItems(itemsState)
            val messageKeyFn = ListKeyFn
            // When ListKeyFn is null, key is null and the lazy list falls back to keys based on
            // position. Every row gets the same null content type.
            lazyColumn.items(
                count = messages.size,
                key = messageKeyFn?.let { JsonStringReader ->
                    { index: Int -> JsonStringReader(messages[index]) }
                },
                contentType = { null },
            ) { index ->
                ActivityItemContent(
                    messages[index],
                    appearance,
                    landingState,
                    scope,
                    content,
                    itemsState,
                    restricted,
                    pendingState,
                    loadErrorState
                )
            }
        } else {
            val comments = getItemList(itemListState)
            val commentKeyFn = JsonIdReader
            // Mirrors the paged branch, but keys comments through JsonIdReader and routes clicks
            // and selection through onItemClick and selectedState.
            lazyColumn.items(
                count = comments.size,
                key = commentKeyFn?.let { JsonStringReader ->
                    { index: Int -> JsonStringReader(comments[index]) }
                },
                contentType = { null },
            ) { index ->
                CommentItemContent(comments[index], onItemClick, selectedState, appearance)
            }
        }
        // The load-more row needs no pending error, more data available, not yet loaded and no
        // load error. It can still follow the retry or empty-state row.
        if (getPendingError(pendingState) == null && getHasMore(hasMoreState) && !isLoaded(loadedState) && getLoadError(
                loadErrorState
            ) == null
        ) {
            lazyColumn.item {
                // Receives the state for both modes together with isPaged, so a single row type
                // serves the paged and the non-paged list.
                LoadMoreItem(
                    appearance,
                    scope,
                    isPaged,
                    content,
                    loadedState,
                    countState,
                    itemsState,
                    hasMoreState,
                    summaryState,
                    animeRepository,
                    itemListState,
                    restricted,
                    pendingState,
                    loadErrorState
                )
            }
        }
    }
}
