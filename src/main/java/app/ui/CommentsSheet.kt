/*
 * Shows one drama's comments in a bottom sheet, with a composer that posts to them. Every piece of
 * state is remembered here and handed to CommentListContent, the delete dialog, the input field
 * and CommentSubmitCoroutine, so they all share the same state objects. The reply and delete
 * buttons store a comment id in selected, and each recomposition looks that id up in the loaded
 * list to find the reply target or the comment to delete. Deletes and sends run in the sheet's
 * coroutine scope and report failures as a short notice under the list.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.RemoteApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A drama's comments in a bottom sheet: the list (CommentListContent: rows with likes and replies,
 * the paging footer, the empty row), then the composer: the field, the keypad row (length,
 * backspace, close) and send, which posts a comment on [episodeId], or a reply to the comment whose
 * reply button was tapped.
 */
@Composable
fun CommentsSheet(api: RemoteApi, dramaId: String, episodeId: String, onLoginRequired: () -> Unit, onDismiss: () -> Unit) {
    val colors = AppColorsLocal.current
    val scope = rememberCoroutineScope()
    val lazyList = rememberLazyListState()
    val comments = remember { mutableStateOf(emptyList<JSONObject>()) }
    val likes = remember { mutableStateOf(emptyMap<String, JSONObject>()) }
    // Holds the comment count; the delete path below resets it to the list size after a row is
    // removed.
    val count = remember { mutableStateOf(0) }
    // Page 0 together with hasMore set to true marks that nothing is loaded yet and more can be
    // fetched.
    val page = remember { mutableStateOf(0) }
    val hasMore = remember { mutableStateOf(true) }
    val endReached = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val pageFailed = remember { mutableStateOf(false) }
    val errorText = remember { mutableStateOf("") }
    val restriction = remember { mutableStateOf<UiRequestFailure?>(null) }
    val avatars = remember { mutableStateOf(JSONObject()) }
    val pendingLikes = remember { mutableStateOf(emptySet<String>()) }
    val noticeShown = remember { mutableStateOf(false) }
    val notice = remember { mutableStateOf<String?>(null) }
    val noticeCount = remember { mutableIntStateOf(0) }
    // The reply target (a comment id; blank for a comment on the episode) and the delete prompt.
    val selected = remember { mutableStateOf("") }
    val replying = remember { mutableStateOf(false) }
    val deleting = remember { mutableStateOf(false) }
    val liked = remember { mutableStateOf(false) }
    val expanded = remember { mutableStateOf(false) }
    val sort = remember { mutableStateOf(0) }
    val pageSize = remember { mutableStateOf(20) }
    val episodeFilter = remember { mutableStateOf<String?>(null) }
    val filterText = remember { CommentEmptyTextState() }
    val idle = remember { mutableStateOf(false) }
    // Captured when the sheet first composes; it changes only when code holding this state writes
    // to it.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // The composer: its text, the code-point limit, whether its keypad row is open, and posting.
    val plan = remember { CommentTextStateInit() }
    // At most 500 code points; this limit goes to both the input filter and the keypad row.
    val limit = remember { mutableStateOf(500) }
    val editorOpen = remember { mutableStateOf(false) }
    val panelOpen = remember { mutableStateOf(false) }
    val posting = remember { mutableStateOf(false) }
    // Keyed by dramaId, so a different drama id recreates this state with the new value instead of
    // keeping the old one.
    val drama = remember(dramaId) { mutableStateOf(dramaId) }
    val shownIds = remember { mutableStateOf<Array<out String>>(emptyArray()) }
    val sendResult = remember { mutableStateOf<Boolean?>(null) }

    // Runs once per api instance. A cancellation is rethrown so that leaving the composition stops
    // the call; any other failure keeps the empty JSONObject.
    LaunchedEffect(api) {
        try {
            avatars.value = api.getRewardHistory()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Without the catalogue each avatar falls back to the default picture.
        }
    }
    // The reply button selects a comment with replying set; the delete button selects one with deleting set.
    val replyTo = if (replying.value) selected else filterText
    // Null when nothing is selected or the id is not among the loaded comments, which also keeps
    // the delete dialog hidden.
    val target = comments.value.firstOrNull { it.optString("id") == selected.value }
    // Only a reply selection yields a CommentItem; a selection made for deleting leaves it null.
    val targetItem = if (replying.value) target?.let { CommentItem(it.getString("id"), it.optString("nickname")) } else null
    // Keyed by targetItem. CommentItem compares by identity, so any new instance makes this
    // re-read the nickname.
    val targetNickname = remember(targetItem) { mutableStateOf(targetItem?.nickname.orEmpty()) }

    AppBottomSheet(onDismiss, Strings.text("play_comments"), 0.dp, false) { _, _, _ ->
        LazyColumn(
            Modifier.fillMaxWidth().heightIn(max = 460.dp),
            state = lazyList,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = CommentListContent(
                targetItem, 0L, count, filterText, comments, errorText, colors, "", avatars, now, likes, restriction,
                posting, deleting, liked, api, onLoginRequired, selected, expanded, idle, dramaId, replying,
                sort, page, idle, deleting, pendingLikes, scope, noticeShown, notice, noticeCount, null, false, loading,
                pageFailed, hasMore, lazyList, episodeFilter, pageSize, endReached, now, pageFailed,
            ),
        )
        notice.value?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = colors.secondaryText, fontSize = 12.sp) }
        // Needs both the deleting flag and a loaded comment that matches the selected id.
        if (deleting.value && target != null) {
            // Dismissing also clears the selection, so a later reply or delete starts from
            // nothing.
            AppDialog(onDismissRequest = { deleting.value = false; selected.value = "" }, confirmButton = {
                AppDialogButton(onClick = {
                    deleting.value = false
                    selected.value = ""
                    scope.launch {
                        try {
                            // The row is removed locally only after the server call returns. The
                            // filter compares ids, so every entry with that id goes.
                            api.removeItem(target.getString("id"))
                            comments.value = comments.value.filter { it.getString("id") != target.getString("id") }
                            count.value = comments.value.size
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // A failure leaves the list as it is and shows the error title as a
                            // notice, counted so that the same text shows again.
                            startCommentRequest(noticeShown, notice, noticeCount, ErrorHandler2.describeError(e, true, false).title)
                        }
                    }
                }, text = Strings.text("play_comment_delete"))
            })
        }
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each edit passes through CodePointLimitFilter with the limit and the composer
                // state. Gaining focus opens the keypad row; losing focus does not close it here.
                BasicTextField(
                    value = plan.value,
                    onValueChange = CodePointLimitFilter(limit, plan),
                    modifier = Modifier.weight(1f).onFocusChanged { if (it.isFocused) editorOpen.value = true },
                    textStyle = TextStyle(color = colors.textPrimary, fontSize = 15.sp),
                    cursorBrush = SolidColor(colors.textPrimary),
                    decorationBox = { inner ->
                        CommentInputPlaceholder(plan.value.text, colors, replyTo, targetNickname).renderContent(inner)
                    },
                )
                // Whitespace-only text or a post already in flight disables send, so "  " cannot
                // be sent.
                val canSend = plan.value.text.isNotBlank() && !posting.value
                Text(
                    Strings.text("play_comment_send"),
                    Modifier.appClickable(enabled = canSend) {
                        // Without a session the login prompt opens and nothing is posted; the
                        // draft stays.
                        if (api.getSession() == null) {
                            onLoginRequired()
                            return@appClickable
                        }
                        // Built at tap time, so the trimmed text and the reply target are those at
                        // the moment of the tap.
                        val submit = CommentSubmitCoroutine(
                            plan.value.text.trim(), targetItem, 0L, api, lazyList, selected, drama, sort, targetNickname,
                            errorText, shownIds, now, sendResult, sendResult, comments, likes, pendingLikes, count, replying,
                            noticeShown, posting, episodeId,
                        )
                        // Runs in the sheet's scope, so leaving the sheet cancels it; the rethrow
                        // keeps a cancellation from showing up as a notice.
                        scope.launch {
                            try {
                                submit()
                                // The draft is cleared only after a post that does not throw; on
                                // failure the text stays for another try.
                                ClearDraftAction(plan)()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                startCommentRequest(noticeShown, notice, noticeCount, ErrorHandler2.describeError(e, true, false).title)
                            }
                        }
                    },
                    color = if (canSend) colors.textPrimary else colors.secondaryText,
                    fontSize = 15.sp,
                )
            }
            // Shown only after the field has gained focus once, until code holding editorOpen,
            // such as the keypad row it is handed to, clears it.
            if (editorOpen.value) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                    with(KeypadRowContent(plan.value.text, colors, plan.value.text.isNotEmpty(), plan, limit, editorOpen, panelOpen)) {
                        drawKeypadRow()
                    }
                }
            }
        }
    }
}
