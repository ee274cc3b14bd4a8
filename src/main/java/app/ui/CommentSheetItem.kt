/*
 * Draws the footer of a comment list from state holders owned by the caller, reading them during
 * composition so any change recomposes it. Each composition picks one of two layouts: a title row
 * with a submit button, or a centered status line. The click handler is a fresh
 * SubmitCommentLauncher built on every composition and given the holders themselves, not their
 * current values, so it works on the same shared state that drives this footer.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.RemoteApi
import app.account.Strings
import kotlinx.coroutines.CoroutineScope

/**
 * Only references are stored here; the caller owns every state holder, and other readers see the
 * same objects.
 */
class CommentSheetItem(
    private val loggedIn: MutableState<Boolean>,
    private val shown: MutableState<Boolean>,
    private val checked: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val colors: ThemeColors,
    private val scope: CoroutineScope,
    private val draft: String,
    private val commentItem: CommentCard,
    private val commentId: Long?,
    private val api: RemoteApi,
    private val commentState: LazyListState,
    private val posting: MutableState<Boolean>,
    private val submitValue: MutableState<String>,
    private val listValue: MutableState<List<CommentCard>>,
    private val errorText: MutableState<String>,
    private val timestamp: LongState,
    private val sortValue: MutableState<String>,
    private val replyDrama: MutableState<String>,
    private val replyEpisode: MutableState<Int>,
    private val replyNickname: MutableState<String>,
    private val intFlag: MutableState<List<Any>>,
    private val submitText: MutableState<String>,
    private val dramaId: String
) {
    // Footer of the comment list: a progress bar, then either the title with a submit button or a status line.
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth().height(58.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bar shows only while logged in, shown and not checked. The same three-part test
            // picks the first status text below, so when the status line is used, the bar and that
            // message appear together.
            ProgressIndicator.show(loggedIn.value && shown.value && !checked.value)
            // The button row needs both a non-empty title and a null errorState; any error
            // message, even with a title set, falls through to the status line.
            if (title.value.length > 0 && errorState.value == null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        title.value,
                        color = colors.text,
                        fontSize = 12.sp
                    )
                    // Submission is enabled only while loggedIn is false.
                    val canSubmit = !loggedIn.value
                    TextButton(
                        onClick = SubmitCommentLauncher(
                            scope,
                            draft,
                            commentItem,
                            commentId,
                            api,
                            commentState,
                            errorState,
                            loggedIn,
                            posting,
                            submitValue,
                            listValue,
                            errorText,
                            timestamp,
                            sortValue,
                            replyDrama,
                            replyEpisode,
                            replyNickname,
                            intFlag,
                            submitText,
                            checked,
                            shown,
                            title,
                            dramaId
                        ),
                        enabled = canSubmit,
                        content = CommentSheetSingletons.submitLabel
                    )
                }
            } else {
                // weight(1f) lets the box fill the height left in the 58 dp column after the
                // progress indicator, so the text centers in that space.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // First match wins: if the progress condition holds while posting is also
                    // true, the first text is shown and the posting text is not.
                    val text = if (loggedIn.value && shown.value && !checked.value) {
                        Strings.text("copy_dded3fba072c")
                    } else if (posting.value) {
                        Strings.text("copy_2e996a775141")
                    } else if (replyEpisode.value > 0 && !intFlag.value.isEmpty() && errorText.value.length == 0) {
                        Strings.text("copy_226329682c0b")
                    } else {
                        ""
                    }
                    Text(
                        text,
                        color = colors.text,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
