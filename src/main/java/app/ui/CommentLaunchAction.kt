/*
 * Starts a comment submission. Each invoke launches one coroutine in the given scope, which passes
 * every captured state and value to submitComment. The states are held as state objects, so
 * submitComment sees whatever they contain when it runs. In contrast, text, item, parentId and
 * sourceKey are fixed when the action is constructed, so later edits to the input do not change
 * what this instance sends.
 */
package app.ui

import app.media.RemoteApi
import kotlinx.coroutines.launch

internal class CommentLaunchAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val text: String,
    private val item: SyncRunner.CommentItem,
    private val parentId: Long?,
    private val api: RemoteApi,
    private val loginRequired: androidx.compose.foundation.lazy.LazyListState,
    private val account: androidx.compose.runtime.MutableState<String>,
    private val phone: androidx.compose.runtime.MutableState<String>,
    private val password: androidx.compose.runtime.MutableState<String>,
    private val displayName: androidx.compose.runtime.MutableState<String>,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val editing: androidx.compose.runtime.MutableState<Boolean>,
    private val manualToken: androidx.compose.runtime.MutableLongState,
    private val message: androidx.compose.runtime.MutableState<String>,
    private val messageKey: androidx.compose.runtime.MutableState<String>,
    private val currentAccount: androidx.compose.runtime.MutableState<String>,
    private val expanded: androidx.compose.runtime.MutableState<Boolean>,
    private val currentPassword: androidx.compose.runtime.MutableState<Boolean>,
    private val confirmPassword: androidx.compose.runtime.MutableState<Boolean>,
    private val sendInFlight: androidx.compose.runtime.MutableState<Boolean>,
    private val playHost: androidx.compose.runtime.MutableState<String?>,
    private val replyTarget: androidx.compose.runtime.MutableState<String>,
    private val sourceKey: String
) : () -> Unit {

    override fun invoke() {
        // invoke returns at once. The coroutine lives only as long as scope, so cancelling that
        // scope cancels a pending submission. A second invoke starts a second independent
        // coroutine.
        scope.launch {
        submitComment(text, item, parentId, api, loginRequired, account, phone, password, displayName, loading,
            editing, manualToken, message, messageKey, currentAccount, expanded, currentPassword, confirmPassword,
            sendInFlight, playHost, replyTarget, sourceKey)
        }
    }
}
