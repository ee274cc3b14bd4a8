/*
 * Lists interaction messages page by page, and sends the post-bar messages through the same list.
 * InteractionMessagesScreen keeps its items, page, more-flag and failure in state keyed by kind,
 * so a new kind starts empty. loadPage is its only path to the server: an effect calls it for page
 * 1, and the bottom row calls it for each later page. PostBarScreen either shows the member prompt
 * or passes the repository's fetch and mark-read calls to the list with kind "post".
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeRepository
import app.media.ApiMappers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * The messages of one [kind] ("comment" replies or "like"s on the caller's comments) that
 * MessagesScreen opens: a page at a time from [load], marked read through [markRead] once shown;
 * a row opens its episode through [onPlay].
 */
@Composable
fun InteractionMessagesScreen(
    kind: String,
    load: suspend (String, Int) -> JSONObject,
    markRead: suspend (String) -> Unit,
    onBack: () -> Unit,
    onPlay: (JSONObject) -> Unit
) {
    val colors = LocalThemeColors.current
    val scope = rememberCoroutineScope()
    // Remembered per kind, so a new kind drops the old list, page and flags.
    var items by remember(kind) { mutableStateOf(emptyList<JSONObject>()) }
    var page by remember(kind) { mutableIntStateOf(1) }
    var hasMore by remember(kind) { mutableStateOf(false) }
    // Starts true so the empty list shows its loading state before the first answer arrives.
    var loading by remember(kind) { mutableStateOf(true) }
    var failed by remember(kind) { mutableStateOf(false) }
    // Not keyed by kind; bumping it only reruns the page-1 effect.
    var reloadKey by remember { mutableIntStateOf(0) }
    BackHandler(onBack = onBack)

    suspend fun loadPage(next: Int) {
        try {
            val result = load(kind, next)
            val loaded = ApiMappers.toJsonObjectList(result.optJSONArray("items"))
            // Example: 20 items from page 1 plus 15 from page 2 make 35; a reload of page 1
            // replaces all 35 with its own items.
            items = if (next == 1) loaded else items + loaded
            // A missing has_more reads as false, which hides the load-more row.
            hasMore = result.optBoolean("has_more")
            // The page number advances only after a successful answer, so a failed load-more asks
            // for the same page on the next tap.
            page = next
            failed = false
            // Messages are marked read only after page 1 loads; if markRead throws, the items stay
            // but failed is set.
            if (next == 1) markRead(kind)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Items already shown are kept; the tap-to-retry state appears only when the list is
            // empty.
            failed = true
        } finally {
            // A load-more never sets loading to true, so the loading state only covers page 1.
            loading = false
        }
    }

    LaunchedEffect(kind, reloadKey) { loadPage(1) }

    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        Box(Modifier.fillMaxWidth().heightIn(min = 56.dp)) {
            Box(Modifier.size(56.dp).appClickable(onClick = onBack), contentAlignment = Alignment.Center) {
                AppIcon("back", Modifier.size(21.dp), colors.text, Strings.text(""))
            }
            Text(Strings.text("messages_$kind"), Modifier.align(Alignment.Center).padding(12.dp), color = colors.text, fontSize = 19.sp)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            if (items.isEmpty()) {
                item {
                    when {
                        loading -> MessageEmptyState(Strings.text(""))
                        // A tap shows loading again and bumps reloadKey, which reruns the page-1
                        // effect.
                        failed -> Box(Modifier.fillMaxWidth().clickable { loading = true; reloadKey++ }) { MessageEmptyState(Strings.text("")) }
                        else -> MessageEmptyState(Strings.text(""))
                    }
                }
            }
            // A tap hands the whole message object to onPlay; a missing title or body shows as
            // empty text.
            items(items) { entry ->
                Column(Modifier.fillMaxWidth().clickable { onPlay(entry) }.padding(horizontal = 16.dp, vertical = 12.dp)) {
                    Text(entry.optString("title"), color = colors.text, fontSize = 15.sp)
                    Text(entry.optString("body"), color = colors.subText, fontSize = 13.sp)
                }
            }
            if (hasMore) {
                item {
                    // Asks for the page after the last one that succeeded and appends its items.
                    Text(Strings.text(""), Modifier.fillMaxWidth().clickable { scope.launch { loadPage(page + 1) } }.padding(16.dp), color = colors.subText)
                }
            }
        }
    }
}

/**
 * The anime post-bar messages that MessagesScreen hands over to when it is given an anime
 * repository: a guest is asked to sign in ([onPostBarLogin] when given), a member sees the
 * repository's "post" messages.
 */
@Composable
fun PostBarScreen(repository: AnimeRepository, isLoggedIn: Boolean, onLogin: () -> Unit, onBack: () -> Unit, onPostBarLogin: (() -> Unit)?) {
    // A guest never reaches the list: onPostBarLogin is used when given, otherwise onLogin.
    if (!isLoggedIn) {
        MemberLoginPromptKt.MemberRequiredScreen(Strings.text("messages_post"), Strings.text(""), onPostBarLogin ?: onLogin, onBack, currentComposer, 0)
        return
    }
    // Post messages use the generic list; a tapped row does nothing here because onPlay is empty.
    InteractionMessagesScreen("post", { kind, page -> repository.fetchMessages(kind, page) }, { repository.markMessagesRead(it) }, onBack, {})
}
