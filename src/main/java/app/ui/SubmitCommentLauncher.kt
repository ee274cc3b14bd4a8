/*
 * Wraps one comment submission as a no-argument function so it can be handed over wherever a plain
 * callback is expected. Calling it launches a coroutine in the given scope that passes every
 * captured value to sendComment. The shared UI states are forwarded as they are, and this class
 * neither reads nor writes any of them itself. The text, item and parentId are fixed when the
 * instance is built, so a submission with different input needs a new instance.
 */
package app.ui

import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import app.media.RemoteApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

/**
 * Because it implements () -> Unit, an instance can stand in for a lambda. nicknameState is a
 * plain String despite its name and is passed on as nickname.
 */
private class SubmitCommentLauncher(
    private val scope: CoroutineScope,
    private val text: String,
    private val item: CommentItem,
    private val parentId: Long?,
    private val api: RemoteApi,
    private val commentState: LazyListState,
    private val sendingState: MutableState<Boolean>,
    private val sendingIdsState: MutableState<Set<String>>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val effectiveMessageState: MutableState<String?>,
    private val newTextState: MutableState<String>,
    private val newActionState: MutableState<String?>,
    private val nowState: LongState,
    private val newRateState: MutableState<Float?>,
    private val newSliceIndexState: MutableState<Int?>,
    private val newSeekState: MutableState<Int?>,
    private val newSeekNonceState: MutableState<Long?>,
    private val newPrefTypeState: MutableState<String?>,
    private val newPrefValueState: MutableState<String?>,
    private val newGlobalPauseState: MutableState<Boolean?>,
    private val newGlobalPositionState: MutableState<Int?>,
    private val isReplyState: MutableState<Boolean?>,
    private val nicknameState: String
) : () -> Unit {
    /**
     * This returns at once and the submission runs asynchronously, so the caller can't see
     * completion from here. Cancelling scope also cancels the pending send.
     */
    fun launchSubmit() {
        scope.launch {
            // Each constructor value is forwarded by parameter name, and devOpenCreate is always
            // false from this launcher.
            sendComment(
                text = text,
                item = item,
                parentId = parentId,
                api = api,
                commentState = commentState,
                sendingState = sendingState,
                sendingIdsState = sendingIdsState,
                errorState = errorState,
                effectiveMessageState = effectiveMessageState,
                newTextState = newTextState,
                newActionState = newActionState,
                nowState = nowState,
                newRateState = newRateState,
                newSliceIndexState = newSliceIndexState,
                newSeekState = newSeekState,
                newSeekNonceState = newSeekNonceState,
                newPrefTypeState = newPrefTypeState,
                newPrefValueState = newPrefValueState,
                newGlobalPauseState = newGlobalPauseState,
                newGlobalPositionState = newGlobalPositionState,
                isReplyState = isReplyState,
                nickname = nicknameState,
                devOpenCreate = false
            )
        }
    }

    /**
     * Each call starts its own launch, so calling twice sends the comment twice.
     */
    override fun invoke() {
        launchSubmit()
    }
}
