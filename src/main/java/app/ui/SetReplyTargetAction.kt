/*
 * Marks a comment as the selected reply: invoking writes commentId into selectedReply, replacing
 * any earlier selection.
 */
package app.ui

import androidx.compose.runtime.MutableState

/** One-shot action extracted from CommentRowContent. */
internal class SetReplyTargetAction(
    private val commentId: String,
    private val selectedReply: MutableState<String?>
) : () -> Unit {

    override fun invoke() {
        selectedReply.value = commentId
    }
}
