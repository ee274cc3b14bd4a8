/*
 * Copies fields of one comment into editing states when invoked. The comment's text and nickname
 * go into message and messageKey, episode_id goes into currentAccount, and the value found under
 * sourceKey goes into currentPassword. displayName is then set to true and phone to false.
 */
package app.ui

import org.json.JSONObject

/** One-shot action extracted from CommentRowContent. */
internal class ParseCommentFieldsAction(
    private val comment: JSONObject,
    private val sourceKey: String,
    private val message: androidx.compose.runtime.MutableState<String>,
    private val messageKey: androidx.compose.runtime.MutableState<String?>,
    private val currentAccount: androidx.compose.runtime.MutableState<String>,
    private val currentPassword: androidx.compose.runtime.MutableState<String>,
    private val displayName: androidx.compose.runtime.MutableState<Boolean>,
    private val phone: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        message.value = comment.getString("")
        // getString throws JSONException when nickname is absent, leaving message already set and
        // the later states untouched. episode_id, by contrast, falls back to an empty string.
        messageKey.value = comment.getString("nickname")
        currentAccount.value = comment.optString("episode_id", "")
        currentPassword.value = JsonHelper.lookup(comment, sourceKey)
        displayName.value = true
        phone.value = false
    }
}
