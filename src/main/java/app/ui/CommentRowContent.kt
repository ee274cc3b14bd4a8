/*
 * Draws the row under one comment: a formatted time, then up to three icon buttons. Their
 * visibility depends on the comment and the shared states, and their clicks go to small action
 * objects. Every button is disabled while captchaCode holds a value. The first button writes
 * commentId into selectedReply, the reply button goes through ApplyReplyResultAction, and the edit
 * button fills editing states through ParseCommentFieldsAction. invoke only forwards to
 * renderCommentRow.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChatBubbleOutline
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.RemoteApi
import org.json.JSONObject

/** One-shot content extracted from CommentContent. */
internal class CommentRowContent(
    private val comment: JSONObject,
    private val colors: ThemeColors,
    private val commentId: String,
    private val canReply: Boolean,
    private val manualToken: androidx.compose.runtime.MutableLongState,
    private val expanded: androidx.compose.runtime.MutableState<Map<String, Any?>>,
    private val captchaCode: androidx.compose.runtime.MutableState<String?>,
    private val currentAccount: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedReply: androidx.compose.runtime.MutableState<String?>,
    private val currentPassword: androidx.compose.runtime.MutableState<Boolean>,
    private val api: RemoteApi,
    private val onLoginRequired: () -> Unit,
    private val message: androidx.compose.runtime.MutableState<String>,
    private val messageKey: androidx.compose.runtime.MutableState<String?>,
    private val currentAccount2: androidx.compose.runtime.MutableState<String>,
    private val mailHost: androidx.compose.runtime.MutableState<String>,
    private val episodeId: String,
    private val themeTab: androidx.compose.runtime.MutableState<String?>,
    private val isExchangePayed: androidx.compose.runtime.MutableState<String>,
    private val mailAuthReady: androidx.compose.runtime.MutableState<String>,
    private val translateSystemLang: androidx.compose.runtime.MutableState<Boolean>,
    private val phone: androidx.compose.runtime.MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderCommentRow()
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun renderCommentRow() {
            // FlowRow moves items onto a new line when the row is too narrow, keeping 4 dp between
            // them.
            FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4f.dp)) {
                // manualToken.longValue is the reference time for both this label and the age
                // check below. optLong yields 0 when created_at is missing.
                val metaTime = runtimeTimeDisplay(comment.optLong("created_at"), manualToken.longValue)
                if (metaTime.isNotEmpty()) { Text(text = metaTime, modifier = Modifier.align(Alignment.CenterVertically), color = colors.secondaryText, fontSize = 12.sp) }
                // The entry for this comment must be a JSONObject or absent. A missing key gives
                // null and hides the button, while a value of another type throws
                // ClassCastException during composition.
                val activeDetail = (expanded.value[commentId] as JSONObject?)
                if (activeDetail != null && activeDetail.optBoolean("can_delete")) {
                    // Only offered within two hours of posting
                    val elapsedSeconds = manualToken.longValue - comment.optLong("created_at")
                    // The range is half-open. With created_at 1000, a reference of 8199 (elapsed
                    // 7199) shows the button and 8200 does not. A reference earlier than
                    // created_at gives a negative value, which also hides it.
                    if (elapsedSeconds in 0L until 7200L) {
                    // The action is remembered per commentId, so recompositions reuse one
                    // instance. The minimum width of 1 dp lets icon-only buttons stay narrow,
                    // while heightIn keeps a 48 dp touch height.
                    TextButton(onClick = remember(commentId) { SetReplyTargetAction(commentId, selectedReply) }, modifier = Modifier.defaultMinSize(minWidth = 1.dp).heightIn(min = 48.dp), enabled = captchaCode.value == null && !currentAccount.value, contentPadding = PaddingValues(horizontal = 4f.dp)) {
                        Icon(imageVector = Icons.Rounded.ChatBubbleOutline, contentDescription = null, modifier = Modifier.size(18.dp))
                    }
                    }
                }
                
                if (canReply) {
                    // This action is built anew on each recomposition, so it reads the current
                    // comment and states. The button is disabled while currentPassword is true.
                    TextButton(onClick = ApplyReplyResultAction(api, onLoginRequired, comment, message, messageKey), modifier = Modifier.defaultMinSize(minWidth = 1.dp).heightIn(min = 48.dp), enabled = captchaCode.value == null && !currentPassword.value, contentPadding = PaddingValues(horizontal = 4f.dp)) {
                        Icon(imageVector = Icons.Rounded.ChatBubbleOutline, contentDescription = null, modifier = Modifier.size(18.dp))
                    }
                }
                
                // ParseCommentFieldsAction receives currentAccount2 as its message. Once it stores
                // a non-empty string there, this button drops out at the next recomposition until
                // currentAccount2 is empty again.
                if (currentAccount2.value.isEmpty() && canReply) {
                    TextButton(onClick = ParseCommentFieldsAction(comment, episodeId, currentAccount2, themeTab, isExchangePayed, mailAuthReady, translateSystemLang, phone), modifier = Modifier.defaultMinSize(minWidth = 1.dp).heightIn(min = 48.dp), enabled = captchaCode.value == null && !currentAccount.value && mailHost.value.isEmpty(), contentPadding = PaddingValues(horizontal = 4f.dp)) {
                        Icon(imageVector = Icons.Rounded.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
                    }
                }
            }
    }
}
