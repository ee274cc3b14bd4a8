/*
 * Packages everything needed to send one comment or reply into a suspending no-argument function.
 * Invoking it forwards the content, the optional parent item and id, the API client, the list
 * scroll state and the comment screen state holders to sendCommentDefault, which does the sending.
 * Each invocation runs sendCommentDefault again with the same captured values. Nothing is sent
 * when the object is only created.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.media.RemoteApi
import org.json.JSONObject

/**
 * The state holders are passed as the same objects the creator holds, so any change
 * sendCommentDefault makes through them is visible to that creator.
 */
internal class CommentSubmitCoroutine(
    private val content: String,
    private val parentItem: CommentItem?,
    private val parentId: Long?,
    private val api: RemoteApi,
    private val state: LazyListState,
    private val commentText: MutableState<String>,
    private val replyDramaState: MutableState<String>,
    private val replyEpisodeState: MutableState<Int>,
    private val replyNicknameState: MutableState<String>,
    private val replyTextState: MutableState<String>,
    private val stringOtherState: MutableState<Array<out String>>,
    private val timestampState: MutableLongState,
    private val submitState: MutableState<Boolean?>,
    private val flagState: MutableState<Boolean?>,
    private val listState: MutableState<List<JSONObject>>,
    private val mapState: MutableState<Map<String, JSONObject>>,
    private val setState: MutableState<Set<String>>,
    private val intState: MutableState<Int>,
    private val enabledState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val source: String,
) : suspend () -> Unit {
    /**
     * This path always passes couldRetry as false, so a caller that needs another value must call
     * sendCommentDefault directly.
     */
    suspend fun startSubmit() {
        sendCommentDefault(
            content = content,
            parentItem = parentItem,
            parentId = parentId,
            api = api,
            state = state,
            commentText = commentText,
            replyDramaState = replyDramaState,
            replyEpisodeState = replyEpisodeState,
            replyNicknameState = replyNicknameState,
            replyTextState = replyTextState,
            stringOtherState = stringOtherState,
            timestampState = timestampState,
            submitState = submitState,
            flagState = flagState,
            listState = listState,
            mapState = mapState,
            setState = setState,
            intState = intState,
            enabledState = enabledState,
            visibleState = visibleState,
            loadingState = loadingState,
            source = source,
            couldRetry = false,
        )
    }

    /**
     * Invoking the object is the same as calling startSubmit, and as a suspend call it must run
     * inside a coroutine.
     */
    override suspend fun invoke() {
        startSubmit()
    }

}
