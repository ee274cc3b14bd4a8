/*
 * Handles picking an index. It sets sheetFlag to false, passes false to setFlagValue and the index
 * to setCount, then scrolls the list in a coroutine.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SelectionSelectHandler(
    val scope: CoroutineScope,
    val sheetFlag: MutableState<Boolean>,
    val progressFlag: MutableState<Boolean>,
    val count: MutableIntState,
    val listState: LazyListState,
    val total: Int,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        setFlagState(sheetFlag, false)
        setFlagValue(progressFlag, false)
        setCount(count, index)

        scope.launch {
            // Scales the index onto 30 slots; e.g. index 45 of total 90 gives item 15. Integer
            // division rounds down.
            val targetIndex = index * 30 / total
            listState.animateScrollToItem(targetIndex)
        }
    }
}

private fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
