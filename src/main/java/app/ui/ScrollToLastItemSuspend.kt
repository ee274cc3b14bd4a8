/*
 * Animates the list to its last message and does nothing when the list is empty.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.media.AnimeFeedbackMessage

private suspend fun scrollToLastItem(
    listState: LazyListState,
    threads: MutableState<List<AnimeFeedbackMessage>>
) {
    // The emptiness check matters because an empty list's `lastIndex` is -1, which is not a valid
    // scroll target.
    if (threadItemsOf(threads).isNotEmpty()) {
        listState.animateScrollToItem(threadItemsOf(threads).lastIndex)
    }
}

private fun threadItemsOf(state: MutableState<List<AnimeFeedbackMessage>>): List<AnimeFeedbackMessage> = state.value
