package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ApiMappers
import app.media.RemoteApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The comment a reply answers: its id and its author's nickname (the composer's placeholder). */
class CommentItem(val id: String, val nickname: String)

/** Edits of the comment composer's text. */
object PlanOps {
    /** The keypad's backspace: the code point before the cursor (or the selection) goes. */
    fun transform(plan: TextFieldValue): TextFieldValue {
        val text = plan.text
        val start = plan.selection.min
        val end = plan.selection.max
        if (start != end) return TextFieldValue(text.removeRange(start, end), TextRange(start))
        if (start == 0) return plan
        val from = text.offsetByCodePoints(start, -1)
        return TextFieldValue(text.removeRange(from, start), TextRange(from))
    }
}

object CommentChecks {
    /** A comment the signed-in member wrote (the server marks it). */
    fun isOwn(comment: JSONObject): Boolean = comment.optBoolean("is_own")
}

object JsonHelper {
    /** The drama a comment belongs to; [fallback] when the comment does not say. */
    fun lookup(comment: JSONObject, fallback: String): String = comment.optString("drama_id").ifEmpty { fallback }
}

/** Sets the restriction that disables the comment actions. */
fun setErrorInfo(state: MutableState<UiRequestFailure?>, failure: UiRequestFailure) {
    state.value = failure
}

/** A short notice under the list: the message, shown while [busy], counted so a repeat shows again. */
fun startCommentRequest(busy: MutableState<Boolean>, message: MutableState<String?>, count: MutableIntState, text: String) {
    busy.value = true
    message.value = text
    count.intValue += 1
}

/** A comment's author line: nickname and, for a reply, whom it answers. */
@Composable
fun CommentHeader(comment: JSONObject) {
    val colors = AppColorsLocal.current
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(comment.optString("nickname"), color = colors.secondaryText, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1)
        val replyTo = comment.optString("reply_to_nickname")
        if (replyTo.isNotEmpty()) Text(Strings.text("play_reply_to", replyTo), color = colors.secondaryText, fontSize = 12.sp, maxLines = 1)
    }
}

/** A comment's body text. */
@Composable
fun CommentContent(id: String, body: String) {
    Text(body, color = AppColorsLocal.current.textPrimary, fontSize = 14.sp, lineHeight = 20.sp)
}

/**
 * The row's action line: when it was posted, reply (a member only; the composer then answers this
 * comment) and, on one's own comment, delete.
 */
class CommentActionsContent(
    private val comment: JSONObject,
    private val colors: ThemeColors,
    private val commentId: String,
    private val canManage: Boolean,
    private val timestampState: LongState,
    private val mapState: MutableState<Map<String, JSONObject>>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val busyFlag: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val likedState: MutableState<Boolean>,
    private val api: RemoteApi,
    private val onLoginRequired: () -> Unit,
    private val selectedState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val contentId: String,
    private val replyState: MutableState<Boolean>,
    private val sortState: MutableState<Int>,
    private val pageState: MutableState<Int>,
    private val flagState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(elapsedLabel(comment.optLong("created_at"), timestampState.value / 1000), color = colors.secondaryText, fontSize = 12.sp)
            val enabled = errorState.value == null && !busyFlag.value
            Text(
                Strings.text("play_comment_reply"),
                Modifier.appClickable(enabled = enabled) {
                    if (api.getSession() == null) {
                        onLoginRequired()
                    } else {
                        selectedState.value = commentId
                        replyState.value = true
                    }
                },
                color = colors.secondaryText,
                fontSize = 12.sp,
            )
            if (canManage) {
                Text(
                    Strings.text("play_comment_delete"),
                    Modifier.appClickable(enabled = enabled && !pendingState.value) {
                        menuState.value = true
                        selectedState.value = commentId
                    },
                    color = colors.secondaryText,
                    fontSize = 12.sp,
                )
            }
        }
    }

    // Minutes, hours, then days since the comment was posted, by the server's clock.
    private fun elapsedLabel(createdAt: Long, now: Long): String {
        val seconds = (now - createdAt).coerceAtLeast(0)
        return when {
            seconds < 60 -> Strings.text("time_just_now")
            seconds < 3600 -> Strings.text("time_minutes_ago", seconds / 60)
            seconds < 86400 -> Strings.text("time_hours_ago", seconds / 3600)
            else -> Strings.text("time_days_ago", seconds / 86400)
        }
    }
}

/**
 * The list's last row. Shown means reached: it loads the next page of comments while there are
 * more, shows the retry after a failed load and the end once the server has no more.
 */
class CommentPaginationContent(
    private val busyFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>,
    private val paginationErrorState: MutableState<Boolean>,
    private val hasMoreState: MutableState<Boolean>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val colors: ThemeColors,
    private val scope: CoroutineScope,
    private val contentId: String,
    private val placeholder: CommentItem?,
    private val placeholderText: Long?,
    private val api: RemoteApi,
    private val lazyListState: LazyListState,
    private val cursorState: MutableState<String?>,
    private val pageSizeState: MutableState<Int>,
    private val endReachedState: MutableState<Boolean>,
    private val errorTextState: MutableState<String>,
    private val lastLoadedAtState: LongState,
    private val textState: MutableState<String>,
    private val pageState: MutableState<Int>,
    private val commentCountState: MutableState<Int>,
    private val mapState: MutableState<Map<String, JSONObject>>,
    private val listState: MutableState<List<JSONObject>>,
    private val loadMoreErrorState: MutableState<Boolean>,
    private val parentId: String,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The first page when the list opens (again after a retry); the next ones through the
        // check: while there are more, none is loading or failed, and this footer is in view.
        LaunchedEffect(paginationErrorState.value) {
            if (pageState.value == 0 && hasMoreState.value && !paginationErrorState.value) loadNext()
        }
        val listedDrama = remember(contentId) { mutableStateOf(contentId) }
        LaunchedEffect(lazyListState) {
            snapshotFlow(
                CommentPaginationCheck(
                    lazyListState, pageState, loadingFlag, paginationErrorState, hasMoreState, errorTextState, textState,
                    listedDrama, listedDrama, listState,
                ),
            ).collect { (_, load) -> if (load) loadNext() }
        }
        Box(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
            when {
                loadingFlag.value -> ProgressIndicator(true)
                paginationErrorState.value -> TextButton(onClick = { paginationErrorState.value = false }) {
                    Text(errorTextState.value.ifEmpty { Strings.text("common_retry") }, color = colors.secondaryText, fontSize = 12.sp)
                }
                endReachedState.value && listState.value.isNotEmpty() ->
                    Text(Strings.text("play_comment_end"), color = colors.secondaryText, fontSize = 12.sp)
            }
        }
    }

    /** The next page: its comments appended (those already listed skipped), their likes noted. */
    private fun loadNext() {
        if (loadingFlag.value) return
        loadingFlag.value = true
        scope.launch {
            try {
                val response = api.comments(contentId, pageState.value + 1, "latest", parentId, cursorState.value.orEmpty())
                val items = ApiMappers.toJsonObjectList(response.optJSONArray("items"))
                val known = listState.value.map { it.getString("id") }.toSet()
                val added = items.filter { it.getString("id") !in known }
                listState.value = listState.value + added
                mapState.value = mapState.value + added.associate { it.getString("id") to JSONObject().put("liked", it.optBoolean("liked")) }
                commentCountState.value = listState.value.size
                pageState.value += 1
                hasMoreState.value = response.optBoolean("has_more")
                endReachedState.value = !hasMoreState.value
                errorTextState.value = ""
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val failure = ErrorHandler2.describeError(e, true, false)
                if (failure.kind == ErrorKind.RESTRICTED) setErrorInfo(errorState, failure)
                errorTextState.value = failure.title
                paginationErrorState.value = true
            } finally {
                loadingFlag.value = false
            }
        }
    }
}

/**
 * Posts [content] on the episode [source] of the drama in [replyDramaState], or as a reply to
 * [parentItem]. A new comment goes to the top of [listState] (its like noted in [mapState], the
 * count in [intState]) and the list scrolls to it; a reply adds one to its comment's reply count and
 * ends replying ([commentText], [replyNicknameState], [enabledState] cleared). [loadingState] is set
 * while posting; a failure is thrown to the caller. The other states are the sheet's, handed along.
 */
internal suspend fun sendCommentDefault(
    content: String,
    parentItem: CommentItem?,
    parentId: Long?,
    api: RemoteApi,
    state: LazyListState,
    commentText: MutableState<String>,
    replyDramaState: MutableState<String>,
    replyEpisodeState: MutableState<Int>,
    replyNicknameState: MutableState<String>,
    replyTextState: MutableState<String>,
    stringOtherState: MutableState<Array<out String>>,
    timestampState: MutableLongState,
    submitState: MutableState<Boolean?>,
    flagState: MutableState<Boolean?>,
    listState: MutableState<List<JSONObject>>,
    mapState: MutableState<Map<String, JSONObject>>,
    setState: MutableState<Set<String>>,
    intState: MutableState<Int>,
    enabledState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    source: String,
    couldRetry: Boolean,
) {
    loadingState.value = true
    try {
        val payload = JSONObject().put("drama_id", replyDramaState.value).put("episode_id", source)
            .put("parent_id", parentItem?.id.orEmpty()).put("body", content)
        val posted = api.sendPayload(payload)
        timestampState.longValue = System.currentTimeMillis()
        if (parentItem == null) {
            listState.value = listOf(posted) + listState.value
            mapState.value = mapState.value + (posted.getString("id") to JSONObject().put("liked", false))
            intState.value = listState.value.size
            state.scrollToItem(0)
        } else {
            listState.value = listState.value.map {
                if (it.getString("id") == parentItem.id) JSONObject(it.toString()).put("reply_count", it.optLong("reply_count") + 1) else it
            }
            commentText.value = ""
            replyNicknameState.value = ""
            enabledState.value = false
        }
    } finally {
        loadingState.value = false
    }
}

internal fun getReplyText(state: MutableState<String>): String = state.value

internal fun getIntFlag(state: MutableState<Int>): Int = state.value

internal fun isLoadFailedFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun hasMoreFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun getErrorText(state: MutableState<String>): String = state.value

internal fun getDramaIdText(state: MutableState<String>): String = state.value

internal fun getListValue(state: MutableState<List<JSONObject>>): List<JSONObject> = state.value

object TextInputRules {
    /** Typed text may hold line breaks but no other control characters. */
    fun isAllowed(text: String): Boolean = text.none { it != '\n' && Character.isISOControl(it) }
}
