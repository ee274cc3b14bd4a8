/*
 * Raises a shared page counter at most once, only when every listed condition holds, then sets a
 * flag that blocks later runs.
 */
package app.ui

import app.media.BrowseTag
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class ImpressionCounter(
    private val enabled: Boolean,
    private val keyword: String,
    private val expected: List<BrowseTag>,
    private val readyState: State<Boolean>,
    private val hiddenFlag: MutableState<Boolean>,
    private val shownFlag: MutableState<Boolean>,
    private val items: MutableState<List<BrowseTag>>,
    private val anyState: MutableState<List<BrowseTag>>,
    private val pageState: MutableIntState,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Any failing condition aborts the run, for example a non-empty keyword, an empty item
        // list, or anyState not structurally equal to expected.
        if (!enabled ||
            !readyState.value ||
            hiddenFlag.value ||
            keyword.isNotEmpty() ||
            !shownFlag.value ||
            items.value.isEmpty() ||
            anyState.value != expected
        ) {
            return
        }
        // Once this flag is set, the hiddenFlag check above fails on every later run, so the
        // counter rises only once.
        hiddenFlag.value = true
        pageState.intValue = pageState.intValue + 1
    }
}
