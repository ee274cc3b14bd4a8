/*
 * Renders a message screen in Compose that shows one of three views: a post-bar screen, an
 * interaction-message screen (or a login prompt) for a chosen kind, or a main list that holds
 * either the notice inbox or a tab of messages. The main view keeps its list, page, loading and
 * error state in remembered MutableStates, and several of these are handed as State objects to
 * MessagesItemContent for the load-more footer. Loads run in LaunchedEffect blocks keyed on the
 * view, tab, login status and a reload counter. Failures go through reportLoadError, which can
 * store a sticky load error that stops later loads. fetchMessages picks the post-bar repository
 * over the content repository when one is given.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeRepository
import app.media.ApiMappers
import app.media.ContentRepository
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

@Composable
private fun MessageIcon(unread: Boolean, isFeed: Boolean = false) {
    // Unread icons use a fixed color; the others use the accent's primary color from
    // LocalAnimeAccent, or a fixed fallback when no accent is provided.
    val color = if (unread) Color(0xFF20B7A1) else (LocalAnimeAccent.current?.primary ?: Color(0xFFFFA32D))
    // Feed rows get a 26dp badge around a 15dp glyph, and other uses get 48dp around 25dp; the
    // badge fill is the icon color at 10% alpha.
    Box(
        modifier = Modifier.size(if (isFeed) 26.dp else 48.dp).background(color.copy(alpha = 0.1f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.size(if (isFeed) 15.dp else 25.dp)) {
            // Every coordinate and stroke width is a fraction of the canvas size, so the glyph
            // scales between the two sizes; for example, the first stroke is 0.3 of the canvas
            // height wide at either size.
            val w = size.width; val h = size.height
            if (unread) {
                drawLine(color, Offset(w * 0.2f, h * 0.4f), Offset(w * 0.8f, h * 0.2f), h * 0.3f)
                drawLine(color, Offset(w * 0.2f, h * 0.5f), Offset(w * 0.8f, h * 0.65f), h * 0.3f)
                drawLine(color, Offset(w * 0.3f, h * 0.5f), Offset(w * 0.4f, h * 0.9f), w * 0.15f)
            } else {
                // bell: dome, body, rim and clapper
                drawArc(color, 180f, 180f, true, topLeft = Offset(w * 0.2f, h * 0.1f), size = Size(w * 0.6f, h * 0.65f))
                // The body starts at 0.4h, inside the dome, and ends at 0.75h, just above the rim
                // line drawn at 0.78h.
                drawRect(color, topLeft = Offset(w * 0.2f, h * 0.4f), size = Size(w * 0.6f, h * 0.35f))
                drawLine(color, Offset(w * 0.1f, h * 0.78f), Offset(w * 0.9f, h * 0.78f), w * 0.1f)
                drawCircle(color, w * 0.09f, Offset(w * 0.5f, h * 0.94f))
            }
        }
    }
}

/**
 * Views are checked in order: the post-bar screen first, then a pending comment or like action,
 * and otherwise the main list; each of the first two returns early.
 */
@Composable
fun MessagesScreen(api: ContentRepository, onBack: () -> Unit, onLogin: () -> Unit, onPlay: (JSONObject) -> Unit, limitedMode: Boolean, postBarRepository: AnimeRepository? = null, fromPostBar: Boolean = false, onPostBarLogin: (() -> Unit)? = null) {
    val colors = LocalThemeColors.current
    AppSystemBars(colors.isDark, colors.background)
    // The message center needs the feature flag on and limited mode off.
    val canView = shouldShowMessageCenter(api.isFeatureEnabled(), limitedMode)
    val sessionManager = LocalAnnouncementState.current
    var pendingAction by remember { mutableStateOf<String?>(null) }
    // Keyed on api and fromPostBar, so the flag resets when either changes; it starts true only
    // when the screen was opened from the post bar and a repository exists.
    var showPostBar by remember(api, fromPostBar) { mutableStateOf(fromPostBar && postBarRepository != null) }
    val isLoggedIn = api.readCachedAccount() != null

    if (showPostBar && postBarRepository != null) {
        // Leaving the post-bar screen exits the whole screen if it was entered that way, and
        // otherwise returns to the main view. Because of the early return, the state remembered
        // further down leaves the composition and is created afresh when the main view comes back,
        // so its lists load again.
        PostBarScreen(postBarRepository, isLoggedIn, onLogin, { if (fromPostBar) onBack() else showPostBar = false }, onPostBarLogin)
        return
    }

    // pendingAction is set by tapping the comment or like icon, and it is honoured only while the
    // message center may be viewed.
    if (canView && pendingAction != null) {
        if (!isLoggedIn) {
            val title = if (pendingAction == "comment") Strings.text("") else Strings.text("")
            val message = Strings.text("", if (pendingAction == "comment") Strings.text("") else Strings.text(""))
            // Dismissing the prompt clears pendingAction, which brings back the main view.
            MemberLoginPromptKt.MemberRequiredScreen(title, message, onLogin, { pendingAction = null }, currentComposer, 0)
        } else {
            val action = pendingAction!!
            // The loader and mark-read lambdas prefer the post-bar repository, in the same way as
            // fetchMessages.
            InteractionMessagesScreen(
                action,
                { kind, page ->
                    if (postBarRepository != null) postBarRepository.fetchMessages(kind, page)
                    else api.fetchMessages(kind, page)
                },
                { kind ->
                    if (postBarRepository != null) postBarRepository.markMessagesRead(kind)
                    else api.markMessagesRead(kind)
                },
                { pendingAction = null },
                onPlay
            )
        }
        return
    }

    val scope = rememberCoroutineScope()
    var noticesOpen by remember(api) { mutableStateOf(false) }
    // without the message center only the notice list is shown
    val showNotices = !canView || noticesOpen
    // These states are kept as State objects, not only as delegates, because MessagesItemContent
    // receives them directly.
    val tabState = remember { mutableStateOf("all") }
    var tab by tabState
    val pageState = remember { mutableIntStateOf(1) }
    var page by pageState
    val noticesState = remember { mutableStateOf(emptyList<JSONObject>()) }
    var notices by noticesState
    val messagesState = remember { mutableStateOf(emptyList<JSONObject>()) }
    var messages by messagesState
    var unreadCounts by remember { mutableStateOf(JSONObject()) }
    val hasMoreState = remember { mutableStateOf(false) }
    var hasMore by hasMoreState
    val loadingState = remember { mutableStateOf(true) }
    var loading by loadingState
    val pendingErrorState = remember { mutableStateOf<UiRequestFailure?>(null) }
    var pendingError by pendingErrorState
    val loadErrorState = remember { mutableStateOf<UiRequestFailure?>(null) }
    var loadError by loadErrorState
    val networkState = rememberNetworkAvailable()
    // Incrementing reloadKey, which tapping the error state does, restarts both loading effects.
    var reloadKey by remember { mutableIntStateOf(0) }
    var noticesFailed by remember { mutableStateOf(false) }

    // Binds the network-availability state so the effects can report failures with one argument.
    fun reportLoadError(err: Exception) = networkState.reportLoadError(pendingErrorState, loadErrorState, err)

    // Back closes the notice list only when it was opened over the message center; otherwise it
    // leaves the screen.
    BackHandler {
        if (showNotices && canView) noticesOpen = false else onBack()
    }

    // Unread counts are fetched once for each api and canView pair. A failure is ignored and
    // leaves the empty JSONObject, so optInt gives 0 and every kind icon shows as read.
    // CancellationException is rethrown so that leaving the composition still cancels the
    // coroutine.
    LaunchedEffect(api, canView) {
        if (!canView) return@LaunchedEffect
        try {
            unreadCounts = api.fetchUnreadCounts()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    // Fetches the inbox on first composition and on each reload, whatever the current view, after
    // refreshing the announcement state. noticesFailed then drives the retry empty state.
    LaunchedEffect(reloadKey) {
        // reportLoadError sets loadError only for restricted failures; once it is set, this effect
        // and the next one stop loading, and nothing shown here clears it.
        if (loadError != null) return@LaunchedEffect
        try {
            sessionManager?.refresh()
            notices = ApiMappers.toJsonObjectList(api.fetchInbox().optJSONArray("items"))
            noticesFailed = false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            noticesFailed = true
            reportLoadError(e)
        }
    }

    // Switching view or tab, retrying, or a change in login status reloads from page 1.
    LaunchedEffect(showNotices, tab, reloadKey, isLoggedIn) {
        if (loadError != null) return@LaunchedEffect
        page = 1
        loading = true
        pendingError = null
        // A logged-out user in the message view gets an empty list without any request.
        if (!showNotices && !isLoggedIn) {
            messages = emptyList()
            hasMore = false
            loading = false
            return@LaunchedEffect
        }
        try {
            if (showNotices) {
                notices = ApiMappers.toJsonObjectList(api.fetchInbox().optJSONArray("items"))
                // The inbox count stands in for a more-pages flag: 30 items shows the footer,
                // while 29 ends paging.
                hasMore = notices.size == 30
                noticesFailed = false
            } else {
                val result = fetchMessages(postBarRepository, api, tab)
                messages = ApiMappers.toJsonObjectList(result.optJSONArray("items"))
                // Messages use the server's has_more flag instead.
                hasMore = result.optBoolean("has_more")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            reportLoadError(e)
        } finally {
            // The finally block runs on success, on failure and on cancellation, so the spinner
            // state never stays set after this effect ends.
            loading = false
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(colors.background).statusBarsPadding().navigationBarsPadding()) {
        Box(Modifier.fillMaxWidth().heightIn(min = 56.dp)) {
            Box(
                modifier = Modifier.size(56.dp).appClickable {
                    if (showNotices && canView) noticesOpen = false else onBack()
                },
                contentAlignment = Alignment.Center
            ) {
                AppIcon("back", Modifier.size(21.dp), colors.text, Strings.text(""))
            }
            Text(
                if (showNotices) Strings.text("") else Strings.text(""),
                modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp, vertical = 12.dp),
                color = colors.text,
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 24.dp)) {
            val entries = if (showNotices) notices else messages
            if (!showNotices) {
                item {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Each kind reads its own unread count; for example, {"comment":3} draws
                        // the comment icon as unread and the like icon as read.
                        listOf("comment", "like").forEach { kind ->
                            Box(Modifier.clickable { pendingAction = kind }.padding(8.dp), contentAlignment = Alignment.Center) {
                                MessageIcon(unreadCounts.optInt(kind) > 0)
                            }
                        }
                        Box(Modifier.clickable { noticesOpen = true }.padding(8.dp), contentAlignment = Alignment.Center) {
                            MessageIcon(false)
                        }
                        // The post-bar entry appears only with a repository and is always drawn in
                        // the unread style.
                        if (postBarRepository != null) {
                            Box(Modifier.clickable { showPostBar = true }.padding(8.dp), contentAlignment = Alignment.Center) {
                                MessageIcon(true)
                            }
                        }
                    }
                }
                if (!isLoggedIn) {
                    item {
                        Text(
                            Strings.text(""),
                            modifier = Modifier.fillMaxWidth().clickable(onClick = onLogin).padding(16.dp),
                            color = colors.text,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            if (entries.isEmpty()) {
                item {
                    // Order matters: loading wins, then any error (the row is tappable to retry),
                    // and otherwise the plain empty text.
                    when {
                        loading -> MessageEmptyState(Strings.text(""))
                        pendingError != null || (showNotices && noticesFailed) ->
                            Box(Modifier.fillMaxWidth().clickable { reloadKey++ }) { MessageEmptyState(Strings.text("")) }
                        else -> MessageEmptyState(Strings.text(""))
                    }
                }
            }
            items(entries) { entry ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onPlay(entry) }.padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Notice rows get the unread glyph and message rows get the bell.
                    MessageIcon(showNotices, isFeed = true)
                    Column(Modifier.weight(1f).padding(start = 12.dp)) {
                        Text(entry.optString("title"), color = colors.text, fontSize = 15.sp)
                        // optLong returns 0 when created_at is absent, which formatTime turns into
                        // an empty string.
                        Text(formatTime(entry.optLong("created_at"), "yyyy-MM-dd HH:mm"), color = colors.subText, fontSize = 12.sp)
                    }
                }
            }
            // The load-more footer pages the notices (30 a page) or the messages.
            if (hasMore && !loading) {
                item {
                    // The footer gets the shared states so it can append pages and update page,
                    // hasMore and the errors itself.
                    with(MessagesItemContent(colors, scope, showNotices, api, loadingState, pageState, noticesState, hasMoreState, tabState,
                        postBarRepository, messagesState, networkState, pendingErrorState, loadErrorState)) { drawItem() }
                }
            }
        }
    }
}

/**
 * Page defaults to 1, which is what the first-page effect relies on.
 */
internal suspend fun fetchMessages(postBarRepository: AnimeRepository?, api: ContentRepository, tab: String, page: Int = 1): JSONObject {
    if (postBarRepository != null) {
        return postBarRepository.fetchMessages(tab, page)
    }
    return api.fetchMessages(tab, page)
}

/** A failed load: a restricted one stays as the load error, and the higher of the two is shown. */
internal fun State<Boolean>.reportLoadError(pendingError: MutableState<UiRequestFailure?>, loadError: MutableState<UiRequestFailure?>, err: Exception) {
    // Maps the exception using the current network availability; a restricted result also becomes
    // the load error.
    val mapped = ErrorHandler2.describeError(err, value, false)
    if (mapped.kind == ErrorKind.RESTRICTED) loadError.value = mapped
    // The shown error is whichever of this failure and the stored load error ranks higher, so a
    // stored restricted error is not replaced by a later, lower one.
    pendingError.value = ErrorHandler2.pickHigherPriority(mapped, loadError.value)
}

// timestamps are in seconds
private fun formatTime(seconds: Long, pattern: String): String =
    if (seconds <= 0L) "" else SimpleDateFormat(pattern, Locale.CHINA).format(Date(seconds * 1000))

/**
 * For example, enabled and not limited gives true; limited mode gives false whatever the flag
 * says.
 */
fun shouldShowMessageCenter(enabled: Boolean, limitedMode: Boolean): Boolean = enabled && !limitedMode
