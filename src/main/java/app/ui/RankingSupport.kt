package app.ui

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.BrowseChannel
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong

/**
 * What the ranking page keeps while another tab shows: the scroll position of each board it has
 * shown, by board id.
 */
class RankingMemory {
    private val lists = HashMap<String, LazyListState>()

    fun listState(boardId: String): LazyListState = lists.getOrPut(boardId) { LazyListState() }
}

/**
 * Request tokens: each load takes a new one with [now], and only the newest may store its result
 * ([isCurrent]), so an answer that a later load superseded is dropped.
 */
class BackoffPolicy {
    private val current = AtomicLong()

    fun now(): Long = current.incrementAndGet()

    fun isCurrent(token: Long): Boolean = current.get() == token
}

/** The label of a ranking scene, chart, category or entry: its name, else its title. */
fun rankDisplayName(item: JSONObject): String? =
    item.optString("name").ifEmpty { item.optString("title") }.ifEmpty { null }

/**
 * The ranking tabs: the catalogue's scenes, then the channel tabs ("pd-" ids) that no scene
 * already stands for.
 */
fun mergeRankingTabs(scenes: List<JSONObject>, channels: List<JSONObject>): List<JSONObject> {
    val ids = scenes.map { it.optString("id") }.toSet()
    return scenes + channels.filter { it.optString("id") !in ids }
}

/**
 * One ranking tab per channel: its id is "pd-" and the channel id, and its one chart and category
 * name the channel's board, which holds the channel's shows by plays.
 */
fun rankingChannelTabs(channels: List<BrowseChannel>): List<JSONObject> = channels.map { channel ->
    val id = "pd-" + channel.channelId
    val category = JSONObject().put("id", id).put("name", channel.channelName).put("board_id", id)
    val rank = JSONObject().put("id", id).put("name", channel.channelName).put("categories", JSONArray().put(category))
    JSONObject().put("id", id).put("name", channel.channelName).put("ranks", JSONArray().put(rank))
}

/** The header style of a scene's chart, or null for the plain header. */
fun rankingTheme(scene: String, rank: String, isDark: Boolean): RankStyle? = RankStyles.styleFor(scene, rank, isDark)

/** The failure to show while the device is offline, else null. */
@Composable
fun rememberConnectivityError(): State<UiRequestFailure?> {
    val online by rememberNetworkAvailable()
    return rememberUpdatedState(if (online) null else ErrorHandler2.describeError(java.io.IOException(), false, false))
}

/** A failed load: its title and detail, and its retry action unless access is restricted. */
@Composable
fun ErrorPanel(error: UiRequestFailure, isLoading: Boolean = false, onRetry: () -> Unit) {
    val palette = LocalRowColors.current
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(error.title, color = palette.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center)
        if (error.detail.isNotEmpty()) {
            Text(error.detail, color = palette.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
        }
        if (error.kind != ErrorKind.RESTRICTED) {
            AppTextButton(onClick = onRetry, enabled = !isLoading) { Text(error.action) }
        }
    }
}

/** The text to share, with a button that hands it to the system's share sheet. */
@Composable
fun ShareTextDialog(text: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    AppDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AppDialogButton({
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                onDismiss()
            }, Strings.text("share"))
        },
        dismissButton = { AppDialogButton(onDismiss, Strings.text("cancel")) },
        text = text,
    )
}

/**
 * The ranking tabs' indicator: a bar [indicatorHeight] high and [indicatorWidth] wide, centred
 * under the selected target of [state] (appSelectionTarget) and following it as it moves.
 */
internal fun Modifier.tabIndicator(state: PagerTabState, color: Color, indicatorHeight: Dp, indicatorWidth: Dp): Modifier = composed {
    val height = with(LocalDensity.current) { indicatorHeight.toPx() }
    appSelectionIndicator(state, color, indicatorWidth = indicatorWidth, indicatorRectOverride = {
        state.indicatorRect?.let { Rect(it.left, it.bottom - height, it.right, it.bottom) }
    })
}

/** The strings of a ranking entry's array (its badges or tags); none when it has no such array. */
internal fun rankingStrings(array: JSONArray?): List<String> = (0 until (array?.length() ?: 0)).map { array!!.optString(it) }
