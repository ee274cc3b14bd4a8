package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.ContentRepository
import app.media.Show
import app.media.ShowDetail
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Whether the caller's account holds the show among its favourites ({"favorite": …}). */
suspend fun ContentRepository.fetchFavoriteStatus(id: String): JSONObject = requestJson("/api/v1/favorites/$id")

/** Counts one look at the show's details. */
suspend fun ContentRepository.markViewed(id: String): JSONObject = postAction("/api/v1/dramas/$id/views")

/** Favourites are kept for the session's owner, so they show whenever a session can be had. */
val ContentRepository.favoritesEnabled: Boolean get() = isSessionReady()

/**
 * Drama rewards (a claim that unlocks episodes): the client holds no way to ask for one, and the
 * server stand-in offers none, so the reward button and the unlock sheet stay hidden.
 */
val ContentRepository.rewardsEnabled: Boolean get() = false

/** A show's reward status; rewards are off (see [rewardsEnabled]), so none is held. */
suspend fun ContentRepository.rewardStatus(id: String): JSONObject = JSONObject().put("drama_id", id).put("eligible", false)

/** Reloads the show's unlocked episodes after a claim: its details, read again. */
suspend fun ContentRepository.refreshUnlocks(id: String) {
    loadDetail(id)
}

/** The unlock sheet's settings; empty while rewards are off. */
suspend fun ContentRepository.unlockConfig(): JSONObject = JSONObject().put("enabled", rewardsEnabled)

/**
 * A show's reward: its [status] from [load], the [error] of the last load, whether a claim runs,
 * and the dialog shown after one. A claim of an eligible status reports through [onClaimed].
 */
class RewardState(private val load: suspend () -> JSONObject, private val onClaimed: suspend () -> Unit) {
    var status by mutableStateOf<JSONObject?>(null)
        private set
    var error by mutableStateOf<String?>(null)
        private set
    var claiming by mutableStateOf(false)
        private set
    var dialogVisible by mutableStateOf(false)
    private val scope = MainScope()

    suspend fun refresh() {
        try {
            status = load()
            error = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = e.message.orEmpty()
        }
    }

    fun claim(onResult: (String) -> Unit) {
        if (status?.optBoolean("eligible") != true || claiming) return
        claiming = true
        scope.launch {
            try {
                onClaimed()
                refresh()
                dialogVisible = true
                onResult(Strings.text("reward_claimed"))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onResult(e.message.orEmpty())
            } finally {
                claiming = false
            }
        }
    }

    fun dispose() = scope.cancel()
}

/** The episodes of show [id] that are open to watch, read again by [refresh]. */
class UnlockState(private val id: String, api: ContentRepository) {
    var unlocked by mutableStateOf(emptyList<String>())
        private set

    suspend fun refresh(api: ContentRepository) {
        if (!api.rewardsEnabled) return
        unlocked = api.loadDetail(id).episodes.filterIsInstance<app.media.Episode>().filter { it.available }.map { it.id }
    }
}

/** The unlock sheet for episode [target]: what the reward opens, with its claim. */
@Composable
fun UnlockSheet(state: UnlockState, config: JSONObject, reward: RewardState, target: String, onDismiss: () -> Unit) {
    AppDialog(onDismissRequest = onDismiss, title = Strings.text("unlock_title"),
        text = Strings.text("unlock_episode", target, state.unlocked.size, config.optString("note")),
        confirmButton = { AppDialogButton({ reward.claim { onDismiss() } }, Strings.text("reward_claim")) },
        dismissButton = { AppDialogButton(onDismiss, Strings.text("cancel")) })
}

/** The dialog after a claim. */
@Composable
fun RewardDialog(title: String, state: RewardState) {
    AppDialog(onDismissRequest = { state.dialogVisible = false }, title = title,
        text = Strings.text("reward_claimed"), confirmButton = { AppDialogButton({ state.dialogVisible = false }, Strings.text("close")) })
}

/** A header button drawn as the app's [icon], read out as [label]. */
@Composable
fun HeaderIconButton(icon: String, label: String, onClick: () -> Unit) {
    AppIconButton(onClick = onClick, modifier = Modifier.semantics { contentDescription = label }) {
        AppIcon(icon, Modifier.size(22.dp), Color.White, label)
    }
}

/**
 * The rows of a show's details: the poster (its tint goes to [onPosterColor]) with the title and
 * figures, the summary (expandable), the episodes with the picker, and the related shows (three,
 * or all when expanded). While the first load runs without a detail, a spinner.
 */
fun LazyListScope.showDetailsItems(
    info: Show?,
    api: ContentRepository,
    detail: ShowDetail?,
    loading: Boolean,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    relatedExpanded: Boolean,
    onRelatedExpandedChange: (Boolean) -> Unit,
    rewardState: RewardState,
    unlockState: UnlockState,
    unlockConfig: JSONObject,
    scope: CoroutineScope,
    onPosterColor: (Color) -> Unit,
    onPlay: (String) -> Unit,
    onRelated: (String, String) -> Unit,
    onUnlock: (String) -> Unit,
    onToast: (String) -> Unit,
    onError: (String) -> Unit,
    onRetry: () -> Unit,
) {
    if (info == null) {
        if (loading) item { ProgressIndicator(modifier = Modifier.fillMaxWidth()) }
        return
    }
    item(key = "header") {
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp)) {
            CoverImage(info.cover, Modifier.width(110.dp).aspectRatio(0.72f).clip(RoundedCornerShape(10.dp)), onTint = onPosterColor)
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(info.title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(SearchSuggestionKt.buildShowSubtitle(info), color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
                if (info.metadata.has("views")) {
                    Text(Strings.text("play_count", formatPlayCount(info.metadata.optLong("views"))), color = Color.White.copy(alpha = 0.8f), fontSize = 13.sp)
                }
            }
        }
    }
    if (info.summary.isNotEmpty()) {
        item(key = "summary") {
            Text(info.summary, Modifier.fillMaxWidth().appClickable { onExpandedChange(!expanded) }, color = Color.White.copy(alpha = 0.9f),
                fontSize = 14.sp, maxLines = if (expanded) Int.MAX_VALUE else 3, overflow = TextOverflow.Ellipsis)
        }
    }
    item(key = "episodes") {
        var picking by remember(info.id) { mutableStateOf(false) }
        val episodes = detail?.episodes.orEmpty().filterIsInstance<app.media.Episode>()
        val locked = episodes.filterNot { it.available || it.id in unlockState.unlocked }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(Strings.text("play_episodes_total", info.episodeCount), Modifier.weight(1f), color = Color.White, fontSize = 16.sp)
            if (api.rewardsEnabled && locked.isNotEmpty() && unlockConfig.optBoolean("enabled")) {
                AppTextButton(onClick = { onUnlock(locked.first().id) }) { Text(Strings.text("unlock_title"), color = Color.White) }
            }
            AppTextButton(onClick = { picking = true }, enabled = episodes.isNotEmpty()) { Text(Strings.text("episode_picker"), color = Color.White) }
        }
        if (picking) {
            SelectionSheet(info, "", detail, api, false, false, { picking = false }, {}, {}, { episode ->
                picking = false
                onPlay(episode.id)
            }, { show ->
                picking = false
                onRelated(show.id, show.title)
            })
        }
    }
    item(key = "rating") { DramaReviews(api, info.id, onToast) }
    val related = detail?.related.orEmpty().filterIsInstance<Show>()
    if (related.isNotEmpty()) {
        item(key = "related-title") {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(Strings.text("related_shows"), Modifier.weight(1f), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                if (related.size > 3) {
                    AppTextButton(onClick = { onRelatedExpandedChange(!relatedExpanded) }) {
                        Text(Strings.text(if (relatedExpanded) "collapse" else "expand"), color = Color.White)
                    }
                }
            }
        }
        val shown = if (relatedExpanded) related else related.take(3)
        val row = ItemRowContent(shown) { show -> onRelated(show.id, show.title) }
        items(shown.size, key = { "related-" + shown[it].id }) { index -> with(row) { Content(index) } }
    }
}
