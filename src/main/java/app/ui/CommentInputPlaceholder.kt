/*
 * Draws a text field decoration. When the given text is empty, it shows a one-line hint, then
 * draws the inner field in the same Box. The hint is the generic prompt while textState is empty,
 * and otherwise a reply-to prompt built from the reply text.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.account.Strings

internal class CommentInputPlaceholder(
    private val text: String,
    private val colors: ThemeColors,
    private val textState: MutableState<String>,
    private val replyState: MutableState<String>,
) {
    @Composable
    fun renderContent(inner: @Composable () -> Unit) {
        Box(modifier = Modifier) {
            // 输入框为空时显示占位提示
            if (text.isEmpty()) {
                Text(
                    text = if (getTextValue(textState).isEmpty()) {
                        Strings.text("copy_a7c501affc30")
                    } else {
                        Strings.text("play_reply_to", getReplyText(replyState))
                    },
                    color = colors.textColor,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // inner is drawn after the hint, so within the Box it is placed on top of the hint.
            inner()
        }
    }

}
