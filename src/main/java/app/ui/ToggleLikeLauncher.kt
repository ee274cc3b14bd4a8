/*
 * Flips a comment's liked setting through RemoteApi, then mirrors the change in shared Compose
 * state. execute checks for a session, marks the comment pending, and in a coroutine calls
 * updateSetting before updating likesState and the matching item's like_count. Failures are sorted
 * by ErrorKind, and the pending mark is cleared whatever the outcome.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.RemoteApi
import app.account.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class ToggleLikeLauncher(
    private val api: RemoteApi,
    private val onNotLoggedIn: () -> Unit,
    private val commentId: String,
    private val scope: CoroutineScope,
    private val pendingIds: MutableState<Set<String>>,
    private val liked: Boolean,
    private val likesState: MutableState<Map<String, JSONObject>>,
    private val itemsState: MutableState<List<JSONObject>>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val countState: MutableIntState
) : () -> Unit {
    fun execute() {
        // With no session only onNotLoggedIn runs, and no state is touched.
        if (api.getSession() == null) {
            onNotLoggedIn()
            return
        }
        // The id is added before launching, so the UI sees the request as pending straight away.
        pendingIds.value = pendingIds.value + commentId
        scope.launch {
            try {
                api.updateSetting(commentId, !liked)
                // Local state changes only after updateSetting returns without throwing, so a
                // failed request leaves likesState and itemsState as they were. The toString round
                // trip builds a new object rather than changing the stored one.
                val newLikeState = JSONObject((likesState.value[commentId] ?: JSONObject()).toString()).put("liked", !liked)
                likesState.value = likesState.value + (commentId to newLikeState)
                itemsState.value = itemsState.value.map { c ->
                    if (c.optString("") == commentId) {
                        // The count moves by one against the old flag and never drops below zero.
                        // For example, liked with like_count 0 gives -1, which is coerced to 0,
                        // and unliked with 4 gives 5.
                        JSONObject(c.toString()).put("like_count", (c.optLong("like_count") + if (liked) -1L else 1L).coerceAtLeast(0L))
                    } else c
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation is rethrown so it isn't reported as a request failure.
                throw e
            } catch (e: Exception) {
                val erm = ErrorHandler2.describeError(e, true, false)
                // RESTRICTED failures go to errorState, and every other failure goes to
                // startCommentRequest.
                if (erm.kind == ErrorKind.RESTRICTED) setErrorInfo(errorState, erm)
                else startCommentRequest(loadingState, messageState, countState, Strings.text(""))
            } finally {
                // This runs on success, failure and cancellation alike.
                pendingIds.value = pendingIds.value - commentId
            }
        }
    }

    override fun invoke() {
        execute()
    }
}
