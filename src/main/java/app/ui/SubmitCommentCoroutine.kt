/*
 * A suspending wrapper that forwards captured inputs to CommentActions.loadCommentPage: the text,
 * snapshot item, optional timestamp, remote API, list state, fifteen string states, a long state
 * and the reply text. All references are fixed at construction, so between runs only the contents
 * of the states can differ.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.RemoteApi
import kotlinx.coroutines.CoroutineScope

class SubmitCommentCoroutine(
    private val text: String,
    private val item: SnapshotCache.Snapshot,
    private val timestamp: Long?,
    private val remoteApi: RemoteApi,
    private val commentState: LazyListState,
    private val state1: MutableState<String>,
    private val state2: MutableState<String>,
    private val state3: MutableState<String>,
    private val state4: MutableState<String>,
    private val state5: MutableState<String>,
    private val state6: MutableState<String>,
    private val longState: MutableLongState,
    private val state7: MutableState<String>,
    private val state8: MutableState<String>,
    private val state9: MutableState<String>,
    private val state10: MutableState<String>,
    private val state11: MutableState<String>,
    private val state12: MutableState<String>,
    private val state13: MutableState<String>,
    private val state14: MutableState<String>,
    private val state15: MutableState<String>,
    private val replyText: String
) {
    suspend fun runWithScope(scope: CoroutineScope) {
        // The call suspends until the load returns. The argument order must match the parameter
        // order of loadCommentPage, because the fifteen string states share one type and a swap
        // would still compile. Both trailing flags are passed as true.
        CommentActions.loadCommentPage(
            text,
            item,
            timestamp,
            remoteApi,
            commentState,
            state1,
            state2,
            state3,
            state4,
            state5,
            state6,
            longState,
            state7,
            state8,
            state9,
            state10,
            state11,
            state12,
            state13,
            state14,
            state15,
            replyText,
            true,
            true
        )
    }
}
