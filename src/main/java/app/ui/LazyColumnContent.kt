/*
 * Builds the lazy-list content for the feedback screen. It shows one of four things: a refresh
 * placeholder, a full-screen error with retry, an empty state, or the record list. The list branch
 * can add an inline error row, one card per record, and a load-more row. Clicking that row
 * launches a coroutine that fetches the next page and merges it into the items. It then reports
 * page, hasMore and unread total through the callbacks, while driving the shared loading and error
 * states.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui.AnimeAccentKt.LocalAnimeAccent
import app.media.fetchFeedbackPage
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeRepository
import app.media.AnimeFeedbackRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Returns a builder lambda instead of emitting items, so the caller passes it to a lazy list; the
 * lambda captures the parameter values of this call.
 */
@Composable
internal fun LazyColumnContent(
    modifier: Modifier,
    items: List<AnimeFeedbackRecord>,
    loading: Boolean,
    refreshing: Boolean,
    hasMore: Boolean,
    error: UiRequestFailure?,
    online: Boolean,
    repository: AnimeRepository,
    page: Int,
    scope: CoroutineScope,
    landingManager: LandingStateManager?,
    nowMillis: Long,
    retryCount: MutableIntState,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<UiRequestFailure?>,
    onItemsChanged: (List<AnimeFeedbackRecord>) -> Unit,
    onSelectedChanged: (AnimeFeedbackRecord?) -> Unit,
    onPageChanged: (Int) -> Unit,
    onHasMoreChanged: (Boolean) -> Unit,
    refreshingState: MutableState<Boolean>,
    theme: ThemeColors
): LazyListScope.() -> Unit {
    return {
        // Branches are checked in order. An empty list shows the refresh placeholder first, then a
        // full-screen error, then the empty state. Once any record exists, errors no longer
        // replace the list.
        when {
            refreshing && items.isEmpty() -> {
                item {
                    FeedbackItemContent(modifier).Content(this)
                }
            }
            error != null && items.isEmpty() -> {
                item {
                    FeedbackRecordContent(modifier, retryCount, errorState, refreshingState).Content(this)
                }
            }
            items.isEmpty() -> item {
                EmptyStateContent(modifier).Content(this)
            }
            else -> {
                // With records present, an error is shown as a row above them, so loaded data
                // stays visible.
                if (error != null) {
                    item {
                        FeedbackRecordActionsContent(modifier, error, retryCount, loadingState).Content(this)
                    }
                }
                // Keying by id lets Compose keep each card's state when pages are appended.
                items(items = items, key = { it.id }) { item ->
                    val itemOnClick = remember(item, onSelectedChanged) {
                        { onSelectedChanged(item) }
                    }
                    // Uses the composition-local accent when one is provided, otherwise the theme
                    // accent.
                    AnimeFeedbackRecordCard(item, LocalAnimeAccent.current?.color ?: theme.accent, modifier, itemOnClick)
                }
                if (hasMore) {
                    item {
                            // The row is disabled while loading is true, so repeated taps cannot
                            // launch overlapping page requests.
                            Box(modifier = modifier.appClickable(enabled = !loading, role = Role.Button) {
                                scope.launch {
                                    loadingState.value = true
                                    errorState.value = null
                                    try {
                                        // With page 2, this requests page 3. The page is only
                                        // advanced after a successful fetch, so a failed click
                                        // retries the same page.
                                        val nextPage = page + 1
                                        val response = repository.fetchFeedbackPage(nextPage)
                                        // Append the new page, keeping the first record for each id
                                        onItemsChanged((items + response.items).distinctBy { it.id })
                                        onPageChanged(nextPage)
                                        onHasMoreChanged(response.hasMore)
                                        landingManager?.scrollBy(response.unreadTotal)
                                    } catch (exception: CancellationException) {
                                        throw exception
                                    } catch (exception: Exception) {
                                        // On failure the existing items, page and hasMore stay
                                        // unchanged; only the error is set.
                                        errorState.value = (ErrorHandler2.describeError(exception, online, false))
                                    } finally {
                                        loadingState.value = false
                                    }
                                }
                            }.padding(horizontal = 0.dp, vertical = 14.dp), contentAlignment = Alignment.CenterStart) {
                                // The label text depends on loading and is left-aligned in the
                                // secondary text colour.
                                Text(if (loading) Strings.text("") else Strings.text(""), color = theme.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Left)
                            }
                    }
                }
            }
        }
    }
}
