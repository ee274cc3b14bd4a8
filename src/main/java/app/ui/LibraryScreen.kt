package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeFavoriteSummary
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PersonalItem
import app.media.PlaybackHistory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The record tabs of the 我的 page: what was watched, and the favourites. */
private val recordTabs = listOf("历史", "收藏")

/**
 * The 我的 page of both modes: PersonalPageFrame with the header (account, quick actions, the
 * settings, scan and dark-mode actions), the record tabs and the records of [playbackHistory] (the
 * watch history or the favourites) three to a row. The sub-screens it opens are routes of the host
 * that shows it (LocalSubScreenRoute). [onVisible] is told when the page shows and leaves;
 * [onHistoryItemClick] resumes a record; the history tab's edit action deletes the chosen records.
 */
@Composable
fun LibraryScreen(
    contentRepository: ContentRepository,
    playbackHistory: PlaybackHistory,
    onVisible: (Boolean) -> Unit = {},
    syncConfig: SyncConfig? = null,
    animeRepository: AnimeRepository? = null,
    selectedTab: String? = null,
    onBack: () -> Unit = {},
    onHistoryItemClick: (PersonalItem) -> Unit = {},
) {
    val route = LocalSubScreenRoute.current
    val open: (String) -> Unit = { route.value = route.value + it }
    val scope = rememberCoroutineScope()
    val landing = LocalAnnouncementState.current
    val tab = syncConfig?.selectedCategory ?: rememberSaveable { mutableStateOf("") }
    if (tab.value !in recordTabs) tab.value = selectedTab?.takeIf { it in recordTabs } ?: recordTabs.first()
    val avatars = remember { mutableStateOf(contentRepository.readCachedAvatars() ?: JSONObject()) }
    val records = remember { mutableStateOf(emptyList<PersonalItem>()) }
    val generation = remember { mutableIntStateOf(0) }
    val editing = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(emptySet<String>()) }
    val searching = remember { mutableStateOf(false) }
    val menuOpen = remember { mutableStateOf(false) }
    val focus = remember { FocusRequester() }
    val listState = rememberLazyListState()

    DisposableEffect(Unit) {
        onVisible(true)
        ObjectCallbackRunnable(onVisible, false)
    }
    // The avatar catalogue (the member's profile is the one the account screens keep); a failed fetch keeps the cached one.
    LaunchedEffect(contentRepository) {
        try {
            avatars.value = contentRepository.fetchAvatarCatalog()
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }
    // The tab's records: the device's own at once, then those the server keeps for the user (syncPages).
    val screen = remember { ListState() }
    val query = screen.searchText as MutableState<String>
    val kind = remember { mutableStateOf("") }
    val latestCount = remember { mutableStateOf<Int?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val pages = remember { mutableIntStateOf(0) }
    val hasMore = remember { mutableStateOf(false) }
    val regionName = remember { mutableStateOf("") }
    val tagSet = remember { mutableStateOf(emptySet<String>()) }
    val counts = remember { mutableMapOf<String, Any?>() }
    val online = remember { mutableStateOf<Boolean?>(null) }
    val loadingMore = remember { mutableStateOf(false) }
    val pageError = remember { mutableStateOf("") }
    // The anime favourites' update counts, kept fresh while the page shows (RefreshLoop).
    val summary = remember { mutableStateOf<Any?>(null) }
    if (animeRepository != null && syncConfig != null) LaunchedEffect(animeRepository) { RefreshLoop(animeRepository, true, syncConfig, summary)(this) }
    // A new favourites summary reads the favourites again, so their cards show its counts.
    LaunchedEffect(tab.value, generation.intValue, if (tab.value == recordTabs.last()) summary.value else null) {
        kind.value = if (tab.value == recordTabs.first()) "history" else "favorite"
        pageError.value = ""
        online.value = withContext(Dispatchers.IO) { networkState(animeRepository) }
        try {
            screen.listState.loadIds(ErrorMessageFormatter(online)) {
                syncPages(screen, animeRepository, contentRepository, kind.value, generation.intValue > 0, emptySet(), System.currentTimeMillis(),
                    summary.value as AnimeFavoriteSummary?, latestCount, loaded, pages, hasMore, regionName, playbackHistory, tagSet, tab, records, counts, online, kind, kind)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // The message stays in screen.listState.errorMessage; the device's records stay shown.
        }
    }
    val shown = records.value.filter { query.value.isBlank() || it.show.title.contains(query.value.trim(), ignoreCase = true) }
    val profile = remember { contentRepository.readCachedAccount() }
    val openAccount = { open(if (profile == null) "login" else "security") }
    // Scanning a computer's login code needs an account: a guest's scan asks for a login first. The
    // dialog's confirm (ActionRowContent) closes it and asks for the login screen; scanAfterLogin,
    // which it also sets, is read by no code.
    val scanNeedsLogin = remember { mutableStateOf(false) }
    val loginAsked = remember { mutableStateOf(false) }
    val scanAfterLogin = remember { mutableStateOf(false) }
    LaunchedEffect(loginAsked.value) {
        if (loginAsked.value) {
            loginAsked.value = false
            open("login")
        }
    }

    PersonalPageFrameKt.PersonalPageFrame(listState, null, { page: LazyListScope ->
        page.item {
            PersonalPageFrameKt.PersonalPageHeader(profile, avatars.value, false, profile != null, contentRepository.isFeatureEnabled(),
                landing?.unreadTotal ?: 0, { open("settings") }, openAccount,
                { _: String -> if (profile == null) open("login") else menuOpen.value = true },
                { menuOpen.value = true }, true, { if (profile == null) scanNeedsLogin.value = true else open("scan") }, 0, currentComposer, 0, 0, 0)
        }
        page.item {
            if (searching.value) {
                PersonalPageFrameKt.PersonalRecordSearchBar(query.value, { text: String -> query.value = text }, focus, "",
                    { searching.value = false; query.value = "" }, currentComposer, 0)
            } else {
                PersonalPageFrameKt.PersonalRecordsHeader(recordTabs, tab.value, { key: String -> tab.value = key; editing.value = false; selected.value = emptySet() },
                    { searching.value = true }, emptyList<String>(), "", { _: String -> }, editing.value,
                    if (tab.value == recordTabs.first()) ({
                        if (editing.value && selected.value.isNotEmpty()) {
                            val chosen = records.value.filter { it.show.id in selected.value }
                            scope.launch {
                                withContext(Dispatchers.IO) { DeleteItemsAction(playbackHistory, chosen)() }
                                generation.intValue++
                            }
                        }
                        editing.value = !editing.value
                        selected.value = emptySet()
                    }) else null,
                    records.value.isNotEmpty(),
                    // The favourites tab is dotted while an anime favourite has new episodes.
                    (summary.value as AnimeFavoriteSummary?)?.counts?.takeIf { it.isNotEmpty() }?.let { recordTabs.last() }, currentComposer, 0, 0, 0)
            }
        }
        // While the first records load, a spinner. (Read first: the end of a load, which sets the
        // screen's result, draws the cards again.)
        val loading = screen.listState.loadingState.value
        if (records.value.isEmpty() && loading) page.item { with(ItemTitleContent(screen.listState.loadingState)) { Content() } }
        // A failed load with nothing to show: its message (ErrorMessageFormatter).
        if (records.value.isEmpty() && !loading && screen.listState.errorMessage.value.isNotEmpty()) page.item {
            Text(screen.listState.errorMessage.value, Modifier.fillMaxWidth().padding(16.dp), color = LocalRowColors.current.textSecondary, fontSize = 13.sp)
        }
        val rows = LazyItemsContent(shown.chunked(3), 3, tab, editing, selected, animeRepository, screen.jsonPayload.value as JSONObject, counts, summary.value as AnimeFavoriteSummary?, screen) { onHistoryItemClick(it as PersonalItem) }
        for (index in rows.columns.indices) page.item(rows.columns[index].first().show.id) { rows.content(this, index) }
        // While the server has more, the list end's row (StatusTextContent) loads the next page on a tap
        // while a search is open, or again after a failure.
        if (hasMore.value && records.value.isNotEmpty()) page.item {
            StatusTextContent(screen, LocalRowColors.current, loadingMore, pageError, screen.allTab as MutableState<String>, scope, animeRepository, contentRepository,
                kind, tab, pages, hasMore, counts, playbackHistory, tagSet, records, regionName, summary, online).content(this)
        }
    }, currentComposer, 0, 2)

    // Near the list end the next page loads (LaunchSyncTask), unless a search is open.
    PersonalCollectionAutoPaging(listState, shown.chunked(3).map { it.first().show.id }.toSet(), tab.value, query.value.isBlank(), loadingMore.value,
        hasMore.value, pageError.value, records.value.isNotEmpty(), 20) {
        LaunchSyncTask(scope, loadingMore, screen, animeRepository, contentRepository, kind, tab, pages, hasMore,
            counts, playbackHistory, tagSet, records, regionName, summary, online, pageError)()
    }

    if (scanNeedsLogin.value) {
        val confirm = remember { ActionRowContent(scanAfterLogin, scanNeedsLogin, loginAsked) }
        val close = remember { ActionIconContent(scanNeedsLogin) }
        AppDialog({ scanNeedsLogin.value = false }, { confirm() }, { close() }) {
            @Suppress("UNCHECKED_CAST")
            (MyScreenLambdas.lambda4 as @Composable () -> Unit)()
            @Suppress("UNCHECKED_CAST")
            (MyScreenLambdas.lambda5 as @Composable () -> Unit)()
        }
    }
    if (menuOpen.value) {
        // The page's menu: its sub-screens, one row each.
        AppBottomSheet({ menuOpen.value = false }, "", 16.dp, false) { _, _, _ -> MineMenu(route) }
    }
}

/** Whether the device has network now (known only on the anime side, else unknown). */
private fun networkState(animeRepository: AnimeRepository?): Boolean? = animeRepository?.isOffline()?.not()

/** A record's card: its cover and its title, with [badge] (an anime favourite's new episodes) as a count; a chosen card is framed. */
@Composable
internal fun personalCard(item: PersonalItem, selected: Boolean, editing: Boolean, modifier: Modifier, badge: Int? = null, onClick: () -> Unit) {
    val palette = LocalRowColors.current
    Column(modifier.appClickable(onClick = onClick)) {
        Box(
            Modifier.fillMaxWidth().aspectRatio(0.72f).background(palette.surface, RoundedCornerShape(8.dp))
                .then(if (selected) Modifier.border(2.dp, palette.accent, RoundedCornerShape(8.dp)) else Modifier)
        ) {
            CoverImage(item.show.cover, Modifier.fillMaxWidth().aspectRatio(0.72f))
            if (editing) Dot(Modifier.align(Alignment.TopEnd).padding(6.dp), large = selected)
            else if (badge != null && badge > 0) CountBadge(badge, Modifier.align(Alignment.TopEnd).padding(6.dp))
        }
        Text(item.show.title, Modifier.padding(top = 6.dp), color = palette.textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The settings entry of the page's action row (the settings glyph), with [count] as a badge; [highlight] lights it. */
@Composable
fun PersonalSettingsButton(highlight: Boolean, onSettings: () -> Unit, count: Int = 0) {
    val palette = LocalRowColors.current
    val label = Strings.text("route_settings")
    Box(Modifier.size(40.dp).semantics { contentDescription = label }.appClickable(onClick = onSettings), contentAlignment = Alignment.Center) {
        NavigationIconKt.NavigationIcon("settings", (if (highlight) palette.accent else palette.textPrimary).value.toLong(), Modifier.size(22.dp), currentComposer, 0)
        if (count > 0) CountBadge(count, Modifier.align(Alignment.TopEnd))
    }
}
