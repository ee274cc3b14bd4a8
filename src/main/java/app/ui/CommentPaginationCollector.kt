/*
 * A flow collector over page-check pairs that ignores the page number and runs the callable that
 * getSecondaryEffect reads from the held state.
 */
package app.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class CommentPaginationCollector(
    private val secondaryEffect: State<Any>,
) : FlowCollector<Pair<Int, Boolean>> {
    // second 为 true 时触发加载下一页
    override suspend fun emit(entry: Pair<Int, Boolean>) {
        if (entry.second) {
            getSecondaryEffect(secondaryEffect).invoke()
        }
    }

}
