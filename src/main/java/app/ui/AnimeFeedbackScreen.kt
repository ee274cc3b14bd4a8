/*
 * Renders the help-and-feedback flow: a form that validates and submits a new feedback item, a
 * signed-in list of past items, and a conversation view for one item with a reply bar, plus the
 * card, bubble and status pill they draw. The list screen owns the selected record and shows the
 * thread screen in its place while one is chosen. The thread reports updated records back through
 * onChanged and onReplied, so the list can swap the matching entry by id. Raw status strings are
 * normalised by animeFeedbackStatus, and that one mapping drives the pill label, its colour and
 * whether replies are allowed. Timestamps may arrive as seconds or milliseconds and are shown
 * through formatTime, and records without a message list become at most two messages through
 * withLegacyMessages.
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeFeedbackMessage
import app.media.AnimeFeedbackRecord
import app.media.AnimeRepository
import app.media.createFeedback
import app.media.getFeedback
import app.media.replyFeedback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Kinds the form offers, each as a wire code plus a shown label. feedbackValidationMessage accepts
 * only these codes, and feedbackKindLabel looks them up before its extra fallbacks. The first
 * entry is the form's default kind.
 */
internal val feedbackTypes =
    listOf(
        FeedbackTypeOption("playback", "播放问题"),
        FeedbackTypeOption("suggestion", "功能建议"),
        FeedbackTypeOption("report", "内容举报"),
        FeedbackTypeOption("bug", "BUG反馈"),
        FeedbackTypeOption("other", "其他"),
        FeedbackTypeOption("request", "找不到想看的片"),
    )

/**
 * Form for a new feedback item. The optional initial values prefill the kind and the text. The
 * title, episode and play-source values are sent unchanged with the submission, and the user never
 * edits them. Validation runs before the sign-in check, so a signed-out user with invalid input
 * sees the error rather than the login prompt. A successful submit goes straight to onOpenRecords.
 */
@Composable
fun AnimeHelpFeedbackScreen(
    api: AnimeRepository,
    signedIn: Boolean,
    onLogin: () -> Unit,
    onBack: () -> Unit,
    onOpenRecords: () -> Unit,
    initialTitle: String? = null,
    initialKind: String = "",
    initialContent: String = "",
    initialEpisodeId: String = "",
    initialEpisodeTitle: String = "",
    initialPlaySourceId: String = "",
) {
    AppTheme {
        val colors = LocalAppColors.current
        val scope = rememberCoroutineScope()
        // A blank initialKind falls back to the first listed kind. A non-blank one is kept as
        // given even if it is not in feedbackTypes; in that case, submitting reports the
        // choose-a-type error until the user picks from the menu.
        val kindState = remember { mutableStateOf(initialKind.ifBlank { feedbackTypes.first().kind }) }
        var kind by kindState
        // initialContent is not cut to 1000 characters, because only edits go through take(1000).
        // An oversized prefill is therefore caught by the length check on submit.
        var content by remember { mutableStateOf(initialContent) }
        var kindMenu by remember { mutableStateOf(false) }
        // "" is no error; picking a type clears it.
        val errorState = remember { mutableStateOf("") }
        // The State object itself is kept, like kindState, because the kind sheet receives it
        // directly and can write to it.
        var error by errorState
        var submitting by remember { mutableStateOf(false) }
        // Theme-dependent error text colour; animeFeedbackStatusColor uses the same value pair for
        // FOLLOW_UP.
        val alert = Color(if (colors.isDark) 0xFFF87171 else 0xFFDC2626)
        // System back leaves through onBack with no confirmation. Kind, text and error live only
        // in this composable's remembered state.
        BackHandler(onBack = onBack)
        Column(modifier = Modifier.fillMaxSize().background(colors.background).navigationBarsPadding()) {
            Box(modifier = Modifier.fillMaxWidth().background(colors.card).statusBarsPadding().heightIn(min = 56.dp)) {
                Box(
                    modifier = Modifier.align(Alignment.CenterStart).size(56.dp).appClickable(role = Role.Button, onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    AppIcon("back", Modifier.size(21.dp), colors.text, Strings.text("copy_572cf45ba436"))
                }
                Text(
                    Strings.text("anime_help_feedback"),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 88.dp),
                    color = colors.text,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // For signed-out users the records link calls onLogin instead, since the records
                // screen would only show its member prompt.
                Text(
                    Strings.text("anime_feedback_records"),
                    modifier =
                        Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 10.dp)
                            .appClickable(role = Role.Button) {
                                if (signedIn) {
                                    onOpenRecords()
                                } else {
                                    onLogin()
                                }
                            }.padding(horizontal = 8.dp, vertical = 10.dp),
                    color = colors.accent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The Box makes the DropdownMenu anchor to the kind row it belongs to.
                Box {
                    Row(
                        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).appClickable(role = Role.Button) { kindMenu = true },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Shows the label of the current kind, or the raw code for a kind outside
                        // the known lists, followed by a marker.
                        Text(
                            listOf(feedbackKindLabel(kind), " >").joinToString(""),
                            color = colors.text,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.weight(1f),
                        )
                    }
                    DropdownMenu(kindMenu, { kindMenu = false }) {
                        // The sheet gets kindState and errorState themselves rather than
                        // callbacks. The lambda given to renderSheet sets kindMenu to false, which
                        // closes the menu.
                        FeedbackSheetContent(colors, kindState, errorState, colors.onAccent).renderSheet { kindMenu = false }
                    }
                }
                OutlinedTextField(
                    value = content,
                    onValueChange = { content = it.take(1000) },
                    minLines = 6,
                    shape = RoundedCornerShape(16.dp),
                    modifier = Modifier.fillMaxWidth(),
                )
                // An empty string means no error, so nothing is laid out between the field and the
                // button.
                error.takeIf { it.isNotEmpty() }?.let {
                    Text(it, color = alert, fontSize = 12.sp, lineHeight = 18.sp)
                }
                Text(
                    Strings.text("submit"),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(colors.accent)
                            .appClickable(enabled = !submitting, role = Role.Button) {
                                // Checks run in a fixed order: kind, emptiness, minimum length,
                                // maximum length, then NUL character. Only the first failing rule
                                // is shown. Example: kind "bug" with content "  hi " trims to two
                                // characters and gets the minimum-length message.
                                val message = feedbackValidationMessage(kind, content)
                                if (message != null) {
                                    error = message
                                    return@appClickable
                                }
                                // A signed-out user is sent to login only once the input passes.
                                // The chosen kind and text stay in this screen's state.
                                if (!signedIn) {
                                    onLogin()
                                    return@appClickable
                                }
                                // Clearing the error and setting submitting before launch disables
                                // the button at once, so a second tap cannot start a parallel
                                // request.
                                error = ""
                                submitting = true
                                scope.launch {
                                    runCatching {
                                        // Content is trimmed here, and validation also measured
                                        // the trimmed text, so what is sent is what was checked.
                                        // Context fields go as supplied, including empty strings
                                        // and a null title.
                                        api.createFeedback(kind, content.trim(), initialTitle, initialEpisodeId, initialEpisodeTitle, initialPlaySourceId)
                                    }.onSuccess {
                                        // On success the screen hands over to the records list;
                                        // the form state is not cleared.
                                        onOpenRecords()
                                    }.onFailure {
                                        // runCatching catches any Throwable from the call, so a
                                        // failure ends here rather than escaping the coroutine. A
                                        // failure with no message shows a fixed fallback text.
                                        error = it.message ?: "反馈提交失败"
                                    }
                                    // Reached after either branch, so the button is enabled again
                                    // in both cases.
                                    submitting = false
                                }
                            }.padding(vertical = 14.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * List of the user's feedback items. Loading, paging, errors and the offline state are handled by
 * loadRecords and LazyColumnContent, which get both the state holders and setters. All list state
 * is keyed on api, so a different repository starts again from an empty list, page 1 and a fresh
 * load. While a record is selected, this composable renders only the thread screen for it.
 */
@Composable
fun AnimeFeedbackRecordsScreen(
    api: AnimeRepository,
    signedIn: Boolean,
    onLogin: () -> Unit,
    onBack: () -> Unit,
    onOpenHelp: (() -> Unit)? = null,
) {
    AppTheme {
        val colors = LocalAppColors.current
        AppSystemBars(colors.isDark, colors.background, darkNavigationBar = colors.isDark)
        // Signed-out users get only the member prompt. Returning before any remember call means no
        // list state exists until sign-in.
        if (!signedIn) {
            MemberLoginPromptKt.MemberRequiredScreen(
                Strings.text("anime_feedback_records"),
                Strings.text("anime_feedback_records_subtitle"),
                onLogin,
                onBack,
                currentComposer,
                0,
            )
            return@AppTheme
        }
        // A provided anime accent wins over the theme accent for the header links. When none is
        // provided the value is null and the theme accent is used.
        val accent = LocalAnimeAccent.current?.color ?: colors.accent
        val window = LocalWindowMetrics.current
        // Wide layout needs both a width of at least 840dp and a non-compact window. For example,
        // a 900dp window flagged compact still uses the full-width list.
        val wide = window.widthDp >= 840f && !window.isCompact
        // On wide screens the cards are centred and capped at a readable width.
        val listModifier =
            if (wide) {
                Modifier.fillMaxWidth().widthIn(max = 720.dp)
            } else {
                Modifier.fillMaxWidth()
            }
        val scope = rememberCoroutineScope()
        val itemsState = remember(api) { mutableStateOf<List<AnimeFeedbackRecord>>(emptyList()) }
        var items by itemsState
        // A non-null selection replaces the whole list UI with the thread screen below. Clearing
        // it returns to the list with items and page kept.
        var selected by remember(api) { mutableStateOf<AnimeFeedbackRecord?>(null) }
        var page by remember(api) { mutableIntStateOf(1) }
        val loadingMore = remember(api) { mutableStateOf(false) }
        val loadingState = remember(api) { mutableStateOf(true) }
        val loading by loadingState
        val hasMore = remember(api) { mutableStateOf(false) }
        val error = remember(api) { mutableStateOf<UiRequestFailure?>(null) }
        // Bumping reloadKey restarts the load effect. The header retry bumps it, and so does a
        // reply sent from the thread.
        val reloadKey = remember(api) { mutableIntStateOf(0) }
        val attempt = remember(api) { mutableIntStateOf(0) }
        val online = rememberNetworkAvailable()
        val landing = LocalAnnouncementState.current
        // Copied to a local because selected is a delegated var and cannot be smart-cast after the
        // null check.
        val current = selected
        if (current != null) {
            // Both callbacks replace the list entry with the same id and make the updated record
            // the selection. That record becomes the thread's new initialRecord, so when it
            // differs the thread's keyed state and load effect start over. onReplied also bumps
            // reloadKey for the list.
            AnimeFeedbackThreadScreen(
                api,
                current,
                signedIn,
                onLogin,
                onBack = { selected = null },
                onChanged = { updated ->
                    items = items.map { if (it.id == updated.id) updated else it }
                    selected = updated
                },
                onReplied = { updated ->
                    items = items.map { if (it.id == updated.id) updated else it }
                    selected = updated
                    reloadKey.intValue++
                },
                onOpenHelp =
                    onOpenHelp?.let { open ->
                        {
                            // Selection is cleared first, so that coming back from help lands on
                            // the list rather than the thread.
                            selected = null
                            open()
                        }
                    },
            )
            return@AppTheme
        }
        BackHandler(onBack = onBack)
        // The effect sits after the thread's early return, so it leaves composition while a thread
        // is open. It runs on first show, on each reloadKey bump, and again whenever the list
        // comes back from a thread. page is reset first so paging restarts from the first page.
        LaunchedEffect(api, reloadKey.intValue) {
            page = 1
            loadRecords(api, landing, loadingState, error, attempt, itemsState, hasMore, online)
        }
        // Builds the LazyColumn content lambda before the layout. It receives values and setters
        // so it can append items, advance page, set hasMore and loadingMore, and trigger reloads
        // through reloadKey. It also gets the clock value read at this composition.
        val records =
            LazyColumnContent(
                listModifier, items, loadingMore.value, loading, hasMore.value, error.value, online.value, api, page, scope, landing,
                System.currentTimeMillis(), reloadKey, loadingMore, error, { items = it }, { selected = it }, { page = it },
                { hasMore.value = it }, loadingState, colors,
            )
        Column(modifier = Modifier.fillMaxSize().background(colors.background).navigationBarsPadding()) {
            Box(modifier = Modifier.fillMaxWidth().background(colors.card).statusBarsPadding().heightIn(min = 56.dp)) {
                Box(
                    modifier = Modifier.align(Alignment.CenterStart).size(56.dp).appClickable(role = Role.Button, onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    AppIcon("back", Modifier.size(21.dp), colors.text, Strings.text("copy_572cf45ba436"))
                }
                Text(
                    Strings.text("anime_feedback_records"),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 88.dp),
                    color = colors.text,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The right slot holds either the help link or, when no help callback is
                    // given, a retry that is disabled while loading is true.
                    if (onOpenHelp != null) {
                        Text(
                            Strings.text("anime_help_feedback"),
                            modifier = Modifier.appClickable(role = Role.Button, onClick = onOpenHelp).padding(horizontal = 8.dp, vertical = 10.dp),
                            color = accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    } else {
                        Text(
                            Strings.text("retry"),
                            modifier =
                                Modifier
                                    .appClickable(enabled = !loading, role = Role.Button) { reloadKey.intValue++ }
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                            color = accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
            // The list fills the rest of the screen. Cards are centred, so the width cap in
            // listModifier keeps them in the middle on wide screens.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = records,
            )
        }
    }
}

/**
 * Conversation for one feedback item. It shows a status pill, the messages, and, when the status
 * allows, a reply bar. All local state is keyed on initialRecord. After a successful reply,
 * current takes the returned record and onChanged then onReplied are called.
 */
@Composable
fun AnimeFeedbackThreadScreen(
    api: AnimeRepository,
    initialRecord: AnimeFeedbackRecord,
    signedIn: Boolean,
    onLogin: () -> Unit,
    onBack: () -> Unit,
    onChanged: (AnimeFeedbackRecord) -> Unit = {},
    onReplied: (AnimeFeedbackRecord) -> Unit = {},
    onOpenHelp: (() -> Unit)? = null,
) {
    AppTheme {
        val colors = LocalAppColors.current
        // Same sign-in gate as the list, returning before any state is remembered.
        if (!signedIn) {
            MemberLoginPromptKt.MemberRequiredScreen(
                Strings.text("anime_help_feedback"),
                Strings.text("anime_feedback_records_subtitle"),
                onLogin,
                onBack,
                currentComposer,
                0,
            )
            return@AppTheme
        }
        val accent = LocalAnimeAccent.current?.color ?: colors.accent
        val scope = rememberCoroutineScope()
        // current starts as the passed record. The fetched record and each reply result overwrite
        // it, and the header label, pill and reply bar follow it.
        val thread = remember(initialRecord) { mutableStateOf(initialRecord) }
        var current by thread
        val deleted = remember(initialRecord) { mutableStateOf(false) }
        val loadingThread = remember(initialRecord) { mutableStateOf(false) }
        // Seeded from the record alone, so the original text and last reply appear as bubbles
        // before the fetch returns. A record with neither field starts empty.
        val messages = remember(initialRecord) { mutableStateOf(withLegacyMessages(initialRecord, emptyList())) }
        val failure = remember(initialRecord) { mutableStateOf<UiRequestFailure?>(null) }
        val retry = remember(initialRecord) { mutableIntStateOf(0) }
        val online by rememberNetworkAvailable()
        val landing = LocalAnnouncementState.current
        // The reply draft lasts only as long as this initialRecord; a new record passed in starts
        // it empty again.
        var reply by remember(initialRecord) { mutableStateOf("") }
        var posting by remember(initialRecord) { mutableStateOf(false) }
        var error by remember(initialRecord) { mutableStateOf<String?>(null) }
        BackHandler(onBack = onBack)
        // Opening the thread marks it read and loads its messages; the record it answers goes
        // back to the list.
        LaunchedEffect(api, initialRecord, retry.intValue) {
            // fetchPage reports back through setters for the loading flag, failure, deleted flag,
            // fetched record and messages. A null record leaves current unchanged. onChanged is
            // passed through to it.
            fetchPage(api, initialRecord, landing, onChanged, { loadingThread.value = it }, { failure.value = it }, { deleted.value = it },
                { record -> record?.let { current = it } }, { messages.value = it }, online)
        }
        Column(modifier = Modifier.fillMaxSize().background(colors.background).navigationBarsPadding()) {
            Box(modifier = Modifier.fillMaxWidth().background(colors.card).statusBarsPadding().heightIn(min = 56.dp)) {
                Box(
                    modifier = Modifier.align(Alignment.CenterStart).size(56.dp).appClickable(role = Role.Button, onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    AppIcon("back", Modifier.size(21.dp), colors.text, Strings.text("copy_572cf45ba436"))
                }
                Text(
                    feedbackKindLabel(current.kind),
                    modifier = Modifier.align(Alignment.Center).padding(horizontal = 88.dp),
                    color = colors.text,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (onOpenHelp != null) {
                    Text(
                        Strings.text("anime_help_feedback"),
                        modifier =
                            Modifier
                                .align(Alignment.CenterEnd)
                                .padding(end = 10.dp)
                                .appClickable(role = Role.Button, onClick = onOpenHelp)
                                .padding(horizontal = 8.dp, vertical = 10.dp),
                        color = accent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item { AnimeFeedbackStatusPill(current.status, accent) }
                // FeedbackListContent returns a LazyListScope extension, which is invoked on this
                // scope to add the rows after the pill. It gets the deleted, loading, messages,
                // failure and retry holders, plus a back action that calls onBack.
                FeedbackListContent(deleted, Modifier.fillMaxWidth(), colors, accent, { onBack() }, thread, loadingThread, messages, failure, retry, accent, Color.White)(this)
            }
            // The reply bar is absent for closed or unrecognised statuses and when the record's
            // canReply is false. It appears or disappears as current changes.
            if (animeFeedbackCanReply(current)) {
                Column(
                    modifier = Modifier.fillMaxWidth().background(colors.card).padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    error?.let {
                        Text(it, color = colors.textSecondary, fontSize = 12.sp)
                    }
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(
                            value = reply,
                            onValueChange = { reply = it.take(1000) },
                            shape = RoundedCornerShape(16.dp),
                            modifier = Modifier.weight(1f),
                        )
                        Text(
                            Strings.text("submit"),
                            modifier =
                                Modifier
                                    .appClickable(enabled = !posting, role = Role.Button) {
                                        // The trimmed reply must be non-empty, at most 1000
                                        // characters and free of NUL. Every failure shows one
                                        // shared message.
                                        val message = replyValidationMessage(reply)
                                        if (message != null) {
                                            error = message
                                            return@appClickable
                                        }
                                        error = null
                                        posting = true
                                        scope.launch {
                                            // The id comes from current at send time, and the
                                            // draft is trimmed there. posting keeps the button
                                            // disabled, so the draft cannot be sent twice at once.
                                            runCatching { api.replyFeedback(current.id, reply.trim()) }
                                                .onSuccess { updated ->
                                                    current = updated
                                                    reply = ""
                                                    // onChanged runs before onReplied. In the records
                                                    // screen both swap the list entry, and onReplied
                                                    // also bumps reloadKey.
                                                    onChanged(updated)
                                                    onReplied(updated)
                                                }.onFailure { error = it.message ?: "反馈提交失败" }
                                            // Runs after success or failure, enabling the button
                                            // again.
                                            posting = false
                                        }
                                    }.padding(horizontal = 8.dp, vertical = 10.dp),
                            color = accent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Summary card for one record. It shows a kind chip, status pill and unread badge, the title line,
 * two lines of the original text, a preview box with the latest message or a waiting hint, and a
 * footer with the creation time and message count. The values computed first fill gaps when
 * lastSender, lastMessageAt, updatedAt or messageCount are missing.
 */
@Composable
internal fun AnimeFeedbackRecordCard(
    item: AnimeFeedbackRecord,
    accent: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Same theme-dependent error colour as the form, used for the new-reply tag.
    val alert = Color(if (colors.isDark) 0xFFF87171 else 0xFFDC2626)
    val preview = item.lastMessage
    // A blank lastSender with a non-blank lastMessage counts as an official reply. When both are
    // blank the role is empty.
    val previewRole =
        item.lastSender.ifBlank {
            if (item.lastMessage.isNotBlank()) "official" else ""
        }
    // Preview time is lastMessageAt if positive, else updatedAt if positive, else createdAt. For
    // example, 0, 0 and 1700000000 gives 1700000000, which formatTime reads as seconds.
    val last =
        item.lastMessageAt.takeIf { it > 0 }
            ?: item.updatedAt.takeIf { it > 0 }
            ?: item.createdAt
    // preview is lastMessage, so the last clause holds whenever the first does. The preview row
    // shows exactly when lastMessage is non-blank.
    val hasReply =
        preview.isNotBlank() &&
            (item.messageCount > 1 || previewRole == "official" || item.lastMessage.isNotBlank())
    // A last message implies at least the original plus that reply. messageCount 0 with a last
    // message shows 2, 0 without one shows 1, and 5 stays 5.
    val count = item.messageCount.coerceAtLeast(if (item.lastMessage.isNotBlank()) 2 else 1)
    Column(
        modifier =
            modifier
                .heightIn(min = 88.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.card)
                .appClickable(role = Role.Button, onClick = onClick)
                .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                feedbackKindLabel(item.kind),
                modifier = Modifier.clip(RoundedCornerShape(6.dp)).background(colors.chipBackground).padding(horizontal = 8.dp, vertical = 3.dp),
                color = accent,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            Spacer(Modifier.weight(1f))
            AnimeFeedbackStatusPill(item.status, accent)
            // The badge appears only for a positive unread count.
            if (item.unreadCount > 0) {
                UnreadBadge(item.unreadCount)
            }
        }
        // The title line appears only when the title is known, and the episode part is appended
        // only if present.
        if (item.titleName.isNotBlank()) {
            Text(
                buildString {
                    append("《")
                    append(item.titleName)
                    append("》")
                    if (item.episodeTitle.isNotBlank()) {
                        append(" · ")
                        append(item.episodeTitle)
                    }
                },
                color = colors.textSecondary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Text(
            item.content,
            color = colors.text,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(colors.surfaceVariant)
                    .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            if (hasReply) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // The prefix and its colour depend on previewRole: official gets the accent,
                    // and any other role gets the secondary text colour.
                    Text(
                        if (previewRole == "official") {
                            Strings.text("anime_feedback_preview_official_prefix")
                        } else {
                            Strings.text("anime_feedback_preview_user_prefix")
                        },
                        color = if (previewRole == "official") accent else colors.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                    // The new-reply tag follows unreadCount rather than the sender, so it shows
                    // whenever the record has unread messages.
                    if (item.unreadCount > 0) {
                        Text(
                            Strings.text("anime_feedback_new_reply_tag"),
                            modifier =
                                Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(alert.copy(alpha = 0.14f))
                                    .padding(horizontal = 5.dp, vertical = 1.dp),
                            color = alert,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                        )
                    }
                    Spacer(Modifier.weight(1f))
                    // last is positive unless all three stamps are zero or negative, in which case
                    // no time is shown.
                    if (last > 0) {
                        Text(formatTime(last), color = colors.textSecondary, fontSize = 11.sp, maxLines = 1)
                    }
                }
                Text(
                    preview,
                    color = colors.text,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            } else {
                Text(
                    Strings.text("anime_feedback_wait_reply_hint"),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The creation time and its separator are left out when formatTime returns empty for a
            // non-positive createdAt.
            val meta =
                buildString {
                    val created = formatTime(item.createdAt)
                    if (created.isNotEmpty()) {
                        append(created)
                        append(" · ")
                    }
                    append(Strings.text("anime_feedback_message_count", count))
                }
            Text(
                meta,
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    Strings.text("anime_feedback_view_thread"),
                    color = accent,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
                AppIcon("chevron", Modifier.size(12.dp), accent)
            }
        }
    }
}

/**
 * One chat bubble. Any senderRole other than "user" is drawn as a reply: start-aligned, on the
 * card colour, with a thin outline and a reply label. User bubbles use the caller's colours and
 * align to the end. showInitialTag adds a tag line above the bubble.
 */
@Composable
internal fun AnimeFeedbackMessageBubbleRow(
    message: AnimeFeedbackMessage,
    showInitialTag: Boolean,
    accent: Color,
    userBubble: Color,
    userText: Color,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    val user = message.senderRole == "user"
    // The corner next to the sender's side stays sharp.
    val shape =
        if (user) {
            RoundedCornerShape(14.dp, 4.dp, 14.dp, 14.dp)
        } else {
            RoundedCornerShape(4.dp, 14.dp, 14.dp, 14.dp)
        }
    val time = formatTime(message.createdAt)
    BoxWithConstraints(modifier = modifier) {
        // A bubble may take 78% of the row, but that cap is never below 160dp. A 360dp row gives
        // 280.8dp; a 180dp row gives 140.4dp, which is raised to 160dp.
        val maxBubbleWidth = (maxWidth * 0.78f).coerceAtLeast(160.dp)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = if (user) Alignment.End else Alignment.Start,
        ) {
            if (showInitialTag) {
                Text(Strings.text("anime_feedback_initial_tag"), color = colors.textSecondary, fontSize = 11.sp)
            }
            Column(
                modifier =
                    Modifier
                        .widthIn(max = maxBubbleWidth)
                        .clip(shape)
                        .background(if (user) userBubble else colors.card)
                        .then(
                            if (!user) {
                                // Only reply bubbles get an outline, at 16% alpha in the dark
                                // theme and 10% in the light one.
                                Modifier.border(
                                    BorderStroke(1.dp, colors.outline.copy(alpha = if (colors.isDark) 0.16f else 0.1f)),
                                    shape,
                                )
                            } else {
                                Modifier
                            },
                        ).padding(horizontal = 13.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                if (!user) {
                    Text(
                        Strings.text("anime_feedback_reply_label"),
                        color = accent,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Text(message.body, color = if (user) userText else colors.text, fontSize = 14.sp, lineHeight = 20.sp)
                if (time.isNotEmpty()) {
                    // The time sits at the bubble's end edge and is left out when formatTime gives
                    // an empty string. On user bubbles it uses the user text colour at 72% alpha.
                    Text(
                        time,
                        modifier = Modifier.align(Alignment.End),
                        color = if (user) userText.copy(alpha = 0.72f) else colors.textSecondary,
                        fontSize = 11.sp,
                    )
                }
            }
        }
    }
}

/**
 * Status chip whose text and colour both come from the normalised status, drawn over a 12% alpha
 * tint of that colour.
 */
@Composable
private fun AnimeFeedbackStatusPill(
    status: String,
    accent: Color,
    modifier: Modifier = Modifier,
) {
    val color = animeFeedbackStatusColor(status, accent)
    Text(
        statusLabel(status),
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        modifier = modifier.clip(RoundedCornerShape(6.dp)).background(color.copy(alpha = 0.12f)).padding(horizontal = 8.dp, vertical = 3.dp),
    )
}

/**
 * Replies are allowed only while the item is open (pending, in progress or follow-up) and the
 * record's canReply is true. Resolved, dismissed or unrecognised statuses never allow them. The
 * when is exhaustive over FeedbackStatus, so adding a status forces a decision here.
 */
fun animeFeedbackCanReply(record: AnimeFeedbackRecord): Boolean =
    when (animeFeedbackStatus(record.status)) {
        FeedbackStatus.PENDING, FeedbackStatus.IN_PROGRESS, FeedbackStatus.FOLLOW_UP -> record.canReply
        FeedbackStatus.RESOLVED, FeedbackStatus.DISMISSED, FeedbackStatus.UNKNOWN -> false
    }

/**
 * Looks up the form's kinds first, then four kinds that can be displayed but not chosen in the
 * form, then falls back to the raw code. A blank code gets the same text as the "other" entry. For
 * example, "bug" uses its table label, "subtitles" hits the extra branch, and "xyz" shows as
 * "xyz".
 */
fun feedbackKindLabel(kind: String): String =
    feedbackTypes.find { it.kind == kind }?.label ?: when (kind) {
        "episode" -> "集数问题"
        "metadata" -> "信息错误"
        "buffering" -> "播放卡顿"
        "subtitles" -> "字幕问题"
        else -> kind.ifBlank { "其他" }
    }

/**
 * Pill colour for each normalised status. Pending, follow-up and resolved have separate light and
 * dark values, in progress uses the accent, and dismissed and unknown share the secondary text
 * colour.
 */
@Composable
private fun animeFeedbackStatusColor(
    status: String,
    accent: Color,
): Color {
    val colors = LocalAppColors.current
    return when (animeFeedbackStatus(status)) {
        FeedbackStatus.PENDING -> if (colors.isDark) Color(0xFFFBBF24) else Color(0xFFB45309)
        FeedbackStatus.IN_PROGRESS -> accent
        FeedbackStatus.FOLLOW_UP -> if (colors.isDark) Color(0xFFF87171) else Color(0xFFDC2626)
        FeedbackStatus.RESOLVED -> if (colors.isDark) Color(0xFF34D399) else Color(0xFF15803D)
        FeedbackStatus.DISMISSED -> colors.textSecondary
        FeedbackStatus.UNKNOWN -> colors.textSecondary
    }
}

/**
 * Status strings are trimmed and lower-cased before matching, and two aliases are accepted: "open"
 * as pending and "processing" as in progress. For example, " Processing " becomes IN_PROGRESS,
 * while "closed" or "" become UNKNOWN. Kotlin's lowercase() does not depend on the device locale.
 */
fun animeFeedbackStatus(status: String): FeedbackStatus =
    when (status.trim().lowercase()) {
        "pending", "open" -> FeedbackStatus.PENDING
        "in_progress", "processing" -> FeedbackStatus.IN_PROGRESS
        "follow_up" -> FeedbackStatus.FOLLOW_UP
        "resolved" -> FeedbackStatus.RESOLVED
        "dismissed" -> FeedbackStatus.DISMISSED
        else -> FeedbackStatus.UNKNOWN
    }

/**
 * Localised label for the normalised status, so the aliases get the same label as their main
 * value.
 */
fun statusLabel(status: String): String =
    when (animeFeedbackStatus(status)) {
        FeedbackStatus.PENDING -> Strings.text("anime_feedback_status_pending")
        FeedbackStatus.IN_PROGRESS -> Strings.text("anime_feedback_status_in_progress")
        FeedbackStatus.FOLLOW_UP -> Strings.text("anime_feedback_status_follow_up")
        FeedbackStatus.RESOLVED -> Strings.text("anime_feedback_status_resolved")
        FeedbackStatus.DISMISSED -> Strings.text("anime_feedback_status_dismissed")
        // An unrecognised status is shown in its trimmed raw form through a format string, so
        // values this code does not know stay readable. Only a blank status gets the generic
        // unknown label.
        FeedbackStatus.UNKNOWN -> {
            val raw = status.trim()
            if (raw.isEmpty()) {
                Strings.text("anime_feedback_status_unknown")
            } else {
                Strings.text("anime_feedback_status_unknown_raw", raw)
            }
        }
    }

/**
 * Formats a timestamp for display and returns an empty string for zero or negative input. It
 * accepts both seconds and milliseconds. The year is omitted when it matches the year of now, with
 * both taken in the device's default time zone. now is a parameter, so a caller can pass a fixed
 * clock value.
 */
fun formatTime(
    value: Long,
    now: Long = System.currentTimeMillis(),
): String {
    if (value <= 0L) return ""
    // Values up to 10^10 are taken as seconds rather than milliseconds.
    val millis = if (value <= 10_000_000_000L) value * 1000L else value
    // Following the seconds rule above, an input of 1700000000 is at most 10^10 and becomes
    // 1700000000000 ms, while 1700000000000 is used as is.
    val nowYear = Calendar.getInstance().apply { timeInMillis = now }.get(Calendar.YEAR)
    val valueYear = Calendar.getInstance().apply { timeInMillis = millis }.get(Calendar.YEAR)
    // The year is dropped only for the same calendar year; any other year, earlier or later, is
    // shown in full. Locale.CHINA fixes the formatting conventions whatever the device language
    // is.
    val pattern = if (nowYear == valueYear) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"
    return SimpleDateFormat(pattern, Locale.CHINA).format(Date(millis))
}

/**
 * Returns the given messages unchanged when there are any. Otherwise it builds up to two messages
 * from the record itself: the original content at createdAt, and the last official reply. Their
 * ids are built from the record id, so they are the same on every call and differ between records.
 */
fun withLegacyMessages(
    record: AnimeFeedbackRecord,
    messages: List<AnimeFeedbackMessage>,
): List<AnimeFeedbackMessage> {
    if (messages.isNotEmpty()) return messages
    val out = mutableListOf<AnimeFeedbackMessage>()
    if (record.content.isNotBlank()) {
        out +=
            AnimeFeedbackMessage("legacy-user-${record.id}", record.id, "user", record.content, record.createdAt)
    }
    // The reply's time falls back to updatedAt when lastMessageAt is not positive. A record with
    // both texts blank yields an empty list.
    if (record.lastMessage.isNotBlank()) {
        out +=
            AnimeFeedbackMessage("legacy-official-${record.id}", record.id, "official", record.lastMessage, record.lastMessageAt.takeIf { it > 0 } ?: record.updatedAt)
    }
    return out
}

/**
 * Returns the error text for the first rule the form input breaks, or null when the input is
 * valid. Length is counted in UTF-16 chars on the trimmed text, so 4 to 1000 inclusive passes, and
 * a character outside the Basic Multilingual Plane counts as two.
 */
fun feedbackValidationMessage(
    kind: String?,
    message: String,
): String? {
    // kind must be non-blank and, once trimmed, equal one of the form's codes. The extra kinds
    // known to feedbackKindLabel are rejected here.
    if (kind.isNullOrBlank() || feedbackTypes.none { it.kind == kind.trim() }) return "请选择反馈类型"
    if (message.trim().isEmpty()) return "请填写详细反馈描述"
    if (message.trim().length < 4) return "请至少输入 4 个字的详细描述"
    if (message.trim().length > 1000) return "反馈描述请控制在 1000 字以内"
    // The NUL check runs on the untrimmed text and only after all the length checks have passed.
    if (message.contains('\u0000')) return "反馈内容包含无效字符"
    return null
}

/**
 * Reply version of the checks, with one message for every failure and the 1000 limit passed as its
 * format argument; it returns null for valid text. For example, "   " trims to empty and fails,
 * while " ok " passes.
 */
fun replyValidationMessage(value: String): String? {
    val text = value.trim()
    if (text.isEmpty() || text.length > 1000 || text.contains('\u0000')) return Strings.text("anime_feedback_reply_invalid", 1000)
    return null
}
