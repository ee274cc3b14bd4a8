/*
 * Handles a reply tap on a comment. With no session from the API it only calls onLoginRequired.
 * Otherwise it copies a string field of the comment into message and resets messageKey.
 */
package app.ui

import app.media.RemoteApi
import org.json.JSONObject

/** One-shot action extracted from CommentRowContent. */
internal class ApplyReplyResultAction(
    private val api: RemoteApi,
    private val onLoginRequired: () -> Unit,
    private val data: JSONObject,
    private val message: androidx.compose.runtime.MutableState<String>,
    private val messageKey: androidx.compose.runtime.MutableState<String?>
) : () -> Unit {

    override fun invoke() {
        if (api.getSession() == null) {
            onLoginRequired()
        } else {
            message.value = data.getString("")
            messageKey.value = ""
        }
    }
}
