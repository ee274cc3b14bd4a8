/*
 * Draws one comment row in a lazy list: avatar on the left, then header, optional episode label,
 * formatted body, action buttons and an optional replies block, and a like button with its count
 * on the right. The avatar comes from an "items" array in jsonState matched by the comment's
 * numeric "avatar" field. Like state is read from mapState by comment id, and ToggleLikeLauncher
 * gets the shared list, map, pending-id and counter states so a toggle can update them. Most other
 * state holders are passed unchanged to CommentActionsContent.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ApiMappers
import app.media.RemoteApi
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class CommentRowContent2(
    private val comments: List<*>,
    private val parentId: String,
    private val jsonState: MutableState<JSONObject>,
    private val colors: ThemeColors,
    private val timestampState: LongState,
    private val mapState: MutableState<Map<String, JSONObject>>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val loggedInFlag: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val likedState: MutableState<Boolean>,
    private val api: RemoteApi,
    private val onAction: () -> Unit,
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
    private val pendingLikeIds: MutableState<Set<String>>,
    private val scope: CoroutineScope,
    private val listState: MutableState<List<JSONObject>>,
    private val countState: MutableState<Boolean>,
    private val statusState: MutableState<String?>,
    private val likeCounter: MutableIntState,
    private val animeColors: LikeColors?,
    private val showPlaceholder: Boolean,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(itemReceiver: LazyItemScope, index: Int) {
        // Every element of comments must be a JSONObject, or this cast throws ClassCastException.
        val comment = comments[index] as JSONObject
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            val avatars = ApiMappers.toJsonObjectList(jsonState.value.optJSONArray("items"))
            // optInt returns 0 when "avatar" is missing, so such a comment matches any item whose
            // id is 0.
            val avatarId = comment.optInt("avatar")
            val avatar = avatars.firstOrNull { it.optInt("id") == avatarId }
            // With no matching item the URL is empty, and AvatarImage also gets the "default_url"
            // value from jsonState.
            val avatarUrl = avatar?.optString("url") ?: ""
            AvatarImage(
                avatarUrl,
                jsonState.value.optString("default_url"),
                Modifier.size(36.dp).clip(CircleShape),
            )

            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    CommentHeader(comment)

                    // The episode label appears only for a positive episode number on a comment
                    // that is not globally pinned; a missing field reads as 0 and shows nothing.
                    comment.optInt("episode_number").let { n ->
                        if (n > 0 && !comment.optBoolean("global_pinned")) {
                            Text(
                                Strings.text("play_comment_episode", n),
                                color = colors.secondaryText,
                                fontSize = 12.sp,
                                lineHeight = 14.sp,
                            )
                        }
                    }

                    // getString throws if "id" or "body" is missing; "author_kind" falls back to
                    // an empty string.
                    CommentContent(comment.getString("id"), CommentFormat.formatBody(comment.getString("body"), comment.optString("author_kind")))
                }

                val actionsCommentId = comment.getString("id")
                val canManage = CommentChecks.isOwn(comment)
                // Action buttons may stay smaller than the minimum touch target here
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    CommentActionsContent(
                        comment, colors, actionsCommentId, canManage, timestampState, mapState, errorState,
                        loggedInFlag, pendingState, likedState, api, onAction, selectedState, expandedState,
                        textState, loadingState, contentId, replyState, sortState, pageState, flagState, menuState,
                    )()
                }

                // The replies block is left out while textState holds text, and it is never shown
                // for globally pinned comments.
                if (textState.value.isEmpty() && !comment.optBoolean("global_pinned")) {
                    val replyTargetId = comment.getString("id")
                    // The count is passed only when the field exists and is zero or more. For
                    // example, a reply_count of -1 gives null and 3 gives 3.
                    val replyCountKey = if (comment.has("reply_count") && comment.optLong("reply_count") >= 0L) comment.optLong("reply_count") else null
                    // The fetch callback is a method reference on a new FetchCommentsCoroutine
                    // that is bound to this comment and contentId.
                    CommentReplies(replyTargetId, replyCountKey, jsonState.value, FetchCommentsCoroutine(api, comment, contentId)::invokeFetch)
                }
            }

            val commentId = comment.getString("id")
            // With an empty parentId every row counts as visible; otherwise a row is visible only
            // if mapState has an entry for its id.
            val isVisible = parentId.isEmpty() || mapState.value.containsKey(commentId)
            // A comment with no map entry, or with no true "liked" flag, reads as not liked.
            val isLiked = (mapState.value[commentId])?.optBoolean("liked") == true
            Column(
                modifier = Modifier.widthIn(min = 44.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The button is enabled only when there is no error, loggedInFlag is false, the
                // row is visible and no like request for this id is pending.
                val isEnabled = errorState.value == null && !loggedInFlag.value && isVisible && !pendingLikeIds.value.contains(commentId)
                IconButton(
                    onClick = ToggleLikeLauncher(
                        api, onAction, commentId, scope, pendingLikeIds, isLiked, mapState, listState,
                        errorState, countState, statusState, likeCounter,
                    ),
                    enabled = isEnabled,
                ) {
                    LikeIconContent(isVisible, colors, isLiked, animeColors, showPlaceholder, flagState).drawHeartIcon()
                }

                // A missing or non-numeric "like_count" reads as 0.
                val formattedCount = formatPlayCount(comment.optLong("like_count"))
                Text(formattedCount, color = colors.secondaryText, fontSize = 12.sp, maxLines = 1)
            }
        }
    }
}
