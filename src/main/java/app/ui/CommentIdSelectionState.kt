/*
 * Holds Compose state for a paged id list: loading, error and paging flags, plus an
 * insertion-ordered set of collected ids. loadIds runs a suspending load under a mutex, so loads
 * happen one at a time. addIds checks a batch and merges it into the set. It also decides whether
 * paging has reached its end.
 */
package app.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CommentIdSelectionState(initialCount: Int = 0) {
    val listState = mutableStateOf<List<String>>(emptyList())

    val counter = mutableIntStateOf(initialCount)

    val visibleFlag = mutableStateOf(false)
    val currentItemState = mutableStateOf<app.media.Show?>(null)
    val expandedState = mutableStateOf(false)
    val loadingState = mutableStateOf(false)
    val errorMessage = mutableStateOf("")
    val canLoadMoreState = mutableStateOf(false)
    val limitReached = mutableStateOf(false)
    /**
     * True only while more data is reported and neither an empty append nor the size cap has set
     * limitReached.
     */
    internal val canLoadMore: Boolean
        get() = canLoadMoreState.value && !limitReached.value
    val selectedIds = linkedSetOf<String>()
    var timestamp = Long.MIN_VALUE
    private val mutex = Mutex()

    /**
     * The mutex lets only one load run at a time. loadingState is cleared in finally, whether load
     * succeeds, fails or is cancelled. Cancellation is rethrown without touching errorMessage.
     */
    internal suspend fun loadIds(onError: (Exception) -> String, load: suspend () -> Unit) {
        mutex.withLock {
            loadingState.value = true
            errorMessage.value = ""
            try {
                load()
            } catch (ex: CancellationException) {
                // 协程被取消时，直接抛出，不捕获
                throw ex
            } catch (ex: Exception) {
                errorMessage.value = onError(ex)
                throw ex
            } finally {
                // 无论是否发生异常都会执行
                loadingState.value = false
            }
        }
    }

    fun addIds(ids: List<String>, reset: Boolean, append: Boolean) {
        // A batch of over 100 ids, an empty id, or an id longer than 128 chars throws before any
        // state changes.
        require(ids.size <= 100)
        ids.forEach { require(it.isNotEmpty() && it.length <= 128) }
        if (reset) {
            selectedIds.clear()
        }
        // 追加时没有任何新 id，视为已到底
        val hasNewIds = ids.any { it !in selectedIds }
        // For example, appending [a, b] when both are already held sets limitReached. A non-append
        // call resets it to false unless the cap below is hit.
        limitReached.value = append && !hasNewIds
        // The cap counts every id in the batch, duplicates included, so a batch that would pass
        // 100000 is dropped whole.
        if (selectedIds.size + ids.size <= 100000) {
            selectedIds.addAll(ids)
        } else {
            limitReached.value = true
        }
    }

}
