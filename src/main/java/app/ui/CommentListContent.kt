/*
 * Fills a lazy list with a comment thread: an optional empty-state row, one row per loaded
 * comment, then a trailing pagination item. Each call reads the shared comment list, count and
 * error states. It hands the same state holders to CommentRowContent2 and
 * CommentPaginationContent, so edits made by rows and by pagination land in the state this list
 * reads on its next run. The list is read once per call, so row count, keys and indices all come
 * from the same snapshot.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.RemoteApi
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CommentListContent(
    private val placeholder: CommentItem?,
    private val placeholderText: Long?,
    private val commentCountState: MutableState<Int>,
    private val textState: MutableState<String>,
    private val listState: MutableState<List<JSONObject>>,
    private val errorTextState: MutableState<String>,
    private val colors: ThemeColors,
    private val parentId: String,
    private val jsonState: MutableState<JSONObject>,
    private val timestampState: LongState,
    private val mapState: MutableState<Map<String, JSONObject>>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val loggedInFlag: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val likedState: MutableState<Boolean>,
    private val api: RemoteApi,
    private val onAction: () -> Unit,
    private val selectedState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val contentId: String,
    private val replyState: MutableState<Boolean>,
    private val sortState: MutableState<Int>,
    private val pageState: MutableState<Int>,
    private val flagState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val pendingLikeIds: MutableState<Set<String>>,
    private val scope: CoroutineScope,
    private val countState: MutableState<Boolean>,
    private val statusState: MutableState<String?>,
    private val likeCounter: MutableIntState,
    private val animeColors: LikeColors?,
    private val showPlaceholder: Boolean,
    private val loadingFlag: MutableState<Boolean>,
    private val paginationErrorState: MutableState<Boolean>,
    private val hasMoreState: MutableState<Boolean>,
    private val lazyListState: LazyListState,
    private val cursorState: MutableState<String?>,
    private val pageSizeState: MutableState<Int>,
    private val endReachedState: MutableState<Boolean>,
    private val lastLoadedAtState: LongState,
    private val loadMoreErrorState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyScope: LazyListScope) {
        val safeRenderedComments = listState.value
        // With a count of zero or less, the empty state needs no placeholder, empty text and a
        // placeholderText of exactly 0L, so a null placeholderText suppresses it. With a positive
        // count this flag is true, and the checks below decide.
        val showEmptyState = if (commentCountState.value <= 0) {
            placeholder == null && textState.value.isEmpty() && placeholderText == 0L
        } else {
            true
        }

        // The empty row also needs an empty loaded list and no error text. For example, a count of
        // 5 with nothing loaded yet and no error still shows it.
        if (showEmptyState && listState.value.isEmpty() && errorTextState.value.isEmpty()) {
            // Empty-state row shown when there is nothing to list
            lazyScope.item {
                CommentPlaceholderContent(colors)(this)
            }
        }

        // Each key is the comment's "id" string, so every loaded comment needs an "id" (getString
        // throws otherwise), and ids must be unique because lazy list keys must not repeat.
        lazyScope.items(
            safeRenderedComments.size,
            key = { index -> safeRenderedComments[index].getString("id") },
        ) { index ->
            CommentRowContent2(
                safeRenderedComments, parentId, jsonState, colors, timestampState, mapState, errorState,
                loggedInFlag, pendingState, likedState, api, onAction, selectedState, expandedState,
                textState, loadingState, contentId, replyState, sortState, pageState, flagState, menuState,
                pendingLikeIds, scope, listState, countState, statusState, likeCounter, animeColors,
                showPlaceholder,
            )(this, index)
        }

        // A fixed key keeps the pagination item's identity stable while the rows above it are
        // added, removed or reordered.
        lazyScope.item("comment-pagination") {
            CommentPaginationContent(
                loggedInFlag, loadingFlag, paginationErrorState, hasMoreState, errorState, colors, scope,
                contentId, placeholder, placeholderText, api, lazyListState, cursorState, pageSizeState,
                endReachedState, errorTextState, lastLoadedAtState, textState, pageState, commentCountState,
                mapState, listState, loadMoreErrorState, parentId,
            )(this)
        }
    }
}
