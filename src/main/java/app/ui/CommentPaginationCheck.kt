/*
 * Computes a pair of the current page number and whether the next comment page should be
 * requested. CommentPaginationCollector consumes this pair and loads more only when the second
 * value is true.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.ui.CommentActions.isDisabledFlag
import org.json.JSONObject

internal class CommentPaginationCheck(
    private val state: LazyListState,
    private val pageState: MutableState<Int>,
    private val loading: MutableState<Boolean>,
    private val loadFailed: MutableState<Boolean>,
    private val hasMore: MutableState<Boolean>,
    private val errorText: MutableState<String>,
    private val titleText: MutableState<String>,
    private val dramaIdText: MutableState<String>,
    private val dramaIdState: MutableState<String>,
    private val itemsState: MutableState<List<JSONObject>>,
) : () -> Pair<Int, Boolean> {
    override fun invoke(): Pair<Int, Boolean> {
        // The page is read before any check, so it is returned even when no request is due.
        val request = getIntFlag(pageState)
        var shouldRequest = false
        // Nothing loads while a page is loading, after a failed load, or when the page is zero or
        // negative.
        if (!(isDisabledFlag(loading) || isLoadFailedFlag(loadFailed) || getIntFlag(pageState) <= 0)) {
            // A request also needs more pages to be available, no error text, empty title text,
            // and the drama id text matching the current drama id state.
            if (hasMoreFlag(hasMore) && (getErrorText(errorText).length == 0) && getTitleText(titleText).isEmpty() && getDramaIdText(dramaIdText) == getTextState(dramaIdState)) {
                val layoutInfo = state.layoutInfo
                // 列表只多出分页项且分页项可见时才加载下一页
                if (layoutInfo.totalItemsCount == getListValue(itemsState).size + 1) {
                    // For example, 20 loaded items give 21 list entries, and the check then passes
                    // only if the entry keyed comment-pagination is among the visible items.
                    shouldRequest = layoutInfo.visibleItemsInfo.any { it.key == "comment-pagination" }
                    return request to shouldRequest
                }
            }
        }
        return request to shouldRequest
    }

}
