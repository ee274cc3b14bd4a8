/*
 * Binds one entry of a lazy list to TaskItemBody. The entry at the given index is cast to a
 * JSONObject and passed as the last argument, after every shared state, the coroutine scope and
 * the callback the slot holds. The slot keeps no per-item state, so one instance can render any
 * index.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class TaskListItemSlot(
    private val list: List<Any?>,
    private val isFirst: Boolean,
    private val isLast: Boolean,
    private val s0: MutableState<*>,
    private val s1: MutableState<*>,
    private val s2: MutableState<*>,
    private val s3: MutableState<*>,
    private val scope: CoroutineScope,
    private val remote: RewardTaskService,
    private val progress: LongState,
    private val s4: MutableState<*>,
    private val s5: MutableState<*>,
    private val s6: MutableState<*>,
    private val s7: MutableState<*>,
    private val s8: MutableState<*>,
    private val s9: MutableState<*>,
    private val s10: MutableState<*>,
    private val s11: MutableState<*>,
    private val visible: State<*>,
    private val countState: MutableIntState,
    private val callback: (RemoteReward.Record, JSONObject) -> Unit,
    private val s13: MutableState<*>,
    private val s14: MutableState<*>
) {
    @Composable
    fun renderListItem(scope: LazyItemScope, index: Int) {
        // An index outside the list throws first; an entry that is not a JSONObject makes the cast
        // throw.
        val schedule = list[index] as JSONObject
        // this.scope is required because the LazyItemScope parameter, also named scope, shadows
        // the CoroutineScope field.
        TaskItemBody(
            isFirst,
            isLast,
            s0,
            s1,
            s2,
            s3,
            this.scope,
            remote,
            progress,
            s4,
            s5,
            s6,
            s7,
            s8,
            s9,
            s10,
            s11,
            visible,
            countState,
            callback,
            s13,
            s14,
            schedule
        )
    }
}
