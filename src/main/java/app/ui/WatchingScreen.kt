package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.AppTexts
import app.account.Strings
import app.media.ContentMarketChoices
import app.media.ContentPreference
import app.media.ContentPreferenceStore
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import com.eldetor.app.offline.OfflineDownloadManager
import app.attest.SecureSessionClient
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PlaybackHistory
import com.eldetor.app.ToggleBlock
import androidx.compose.runtime.DisposableEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * The watching root: the edition drawer with the content-mode switch, and the host of the chosen
 * mode. The mode is kept in the "appearance" preferences. Offline requests (from a download
 * notification) open the downloads of their mode and are then reported handled. Over it: the
 * content-mode guide (the drawer opened on the mode rows) until it is completed, and the
 * announcement of this session, if the server has one.
 */
@Composable
fun WatchingScreen(
    client: SecureSessionClient,
    sessionId: String,
    onDiagnostics: () -> Unit,
    onReady: () -> Unit,
    animeOfflineRequest: Long,
    onAnimeOfflineHandled: (Long) -> Unit,
    dramaOfflineRequest: Long,
    onDramaOfflineHandled: (Long) -> Unit,
) {
    val context = LocalContext.current
    val palette = LocalRowColors.current
    val prefs = remember(context) { AppearancePrefs(context) }
    val mode = remember { mutableStateOf(prefs.getMode()) }
    val contentRepository = remember(context, client) { ContentRepository(context, client) }
    val announcement = remember { mutableStateOf<JSONObject?>(null) }
    val guidePending = remember { mutableStateOf(!prefs.isGuideComplete()) }
    val animeRegion = remember { mutableStateOf<Rect?>(null) }
    val videoRegion = remember { mutableStateOf<Rect?>(null) }
    val drawerState = rememberDrawerState(if (guidePending.value) DrawerValue.Open else DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val animeRoute = remember { mutableStateOf(emptyList<String>()) }
    // The drama routes outlive a restart of the activity, all but the account screens whose sign-in or log-out restarts it.
    val dramaRoute = rememberSaveable(saver = listSaver({ it.value - setOf("login", "security") }, { mutableStateOf(it) })) { mutableStateOf(emptyList<String>()) }
    val openDrawer: () -> Unit = { scope.launch { drawerState.open() } }

    fun selectMode(next: ContentMode) {
        if (mode.value != next) {
            runCatching { prefs.setMode(next) }
            mode.value = next
        }
        scope.launch { drawerState.close() }
    }
    // The risk login's return contexts (drama, anime), their suppliers and whether the login shows.
    val videoInfo = remember { mutableStateOf<RiskReturnContext?>(null) }
    val videoInfoSource = remember { arrayOfNulls<() -> Any?>(1) }
    val episodeInfo = remember { mutableStateOf<AnimeLoginReturnContext?>(null) }
    val episodeInfoSource = remember { arrayOfNulls<() -> Any?>(1) }
    val riskLogin = remember { mutableStateOf(false) }
    val history = remember(context) { PlaybackHistory(context, PlaybackHistory.id(context)) }
    // The anime body with the watching states it shares (search, line, pending login return).
    val animeBody = remember(context, client) {
        WatchingBodyContent(context, client, arrayOfNulls(1), mutableStateOf(false), mutableStateOf(""), mutableStateOf(""),
            contentRepository, history, { selectMode(ContentMode.VIDEO) },
            mutableStateOf(""), mutableStateOf(emptyList()), mutableStateOf(false), episodeInfo, episodeInfoSource)
    }

    LaunchedEffect(animeOfflineRequest) {
        if (animeOfflineRequest != 0L) {
            selectMode(ContentMode.ANIME)
            animeRoute.value = listOf("downloads")
            onAnimeOfflineHandled(animeOfflineRequest)
        }
    }
    LaunchedEffect(dramaOfflineRequest) {
        if (dramaOfflineRequest != 0L) {
            selectMode(ContentMode.VIDEO)
            dramaRoute.value = listOf("downloads")
            onDramaOfflineHandled(dramaOfflineRequest)
        }
    }
    LaunchedEffect(Unit) {
        withFrameNanos { }
        onReady()
    }
    // The session's announcement (fetched off the main thread); a failed fetch shows nothing.
    LaunchedEffect(contentRepository, sessionId) {
        announcement.value = try {
            contentRepository.fetchAnnouncementReceipt(sessionId).optJSONObject("announcement")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    fun confirmAnnouncement(id: String, kind: String) {
        scope.launch { runCatching { contentRepository.confirmAnnouncementReceipt(id, kind, sessionId) } }
    }
    fun finishGuide(complete: Boolean) {
        if (complete) runCatching { prefs.markGuideComplete() }
        guidePending.value = false
        scope.launch { drawerState.close() }
    }

    // The body for the mode and edition: the anime host, or the drama host of the video edition
    // once its access is checked (the edition choices, again on a retry).
    val preferenceStore = remember(context) { ContentPreferenceStore(context, "") }
    val preference = remember { mutableStateOf(runCatching { preferenceStore.load() }.getOrNull()) }
    val readFailed = remember { mutableStateOf(preference.value == null) }
    val readCount = remember { mutableIntStateOf(0) }
    val checked = rememberSaveable { mutableStateOf(false) }
    val checking = remember { mutableStateOf(false) }
    val checkCount = remember { mutableIntStateOf(0) }
    val choices = remember { mutableStateOf<ContentMarketChoices?>(null) }
    LaunchedEffect(readCount.intValue) {
        preference.value = runCatching { preferenceStore.load() }.getOrNull()
        readFailed.value = preference.value == null
    }
    val marketsUpdatedAt = remember { mutableLongStateOf(0L) }
    val marketIndex = remember { mutableIntStateOf(0) }
    // The edition choices, reloaded every 30 s (a retry starts again at once); a failed round keeps
    // the choices it had. The first round, done or failed, marks the access checked.
    val loadChoices = rememberUpdatedState<suspend () -> Any?> {
        try {
            contentRepository.fetchInternationalMarkets(force = true)
        } finally {
            checking.value = false
        }
    }
    LaunchedEffect(checkCount.intValue) {
        runSyncLoop(RetryRunner(), loadChoices, choices, marketIndex, marketsUpdatedAt, mutableStateOf(false),
            mutableStateOf<SyncError?>(null), mutableStateOf(false), mutableStateOf(false), checked)
    }
    val modes = object : ContentModeExitHandler {
        override fun setMode(mode: ContentMode) = selectMode(mode)
        override fun exit() = selectMode(ContentMode.VIDEO)
    }
    val flags = remember { List(6) { mutableStateOf(false) } }
    val body = EditionContentLambda(
        palette, preference.value,
        { open, exit -> SubScreenHost(client, animeRoute, anime = true) { animeBody.renderWatchingBody(open) { action -> action(); exit() } } },
        checking, checked, checkCount, { open -> DramaHost(client, open, dramaRoute) }, { openDrawer() },
        remember { mutableStateOf(null) }, choices, marketsUpdatedAt, marketIndex,
        { open, _ -> DramaHost(client, open, dramaRoute) }, readFailed, readCount, Strings.languageState.value as AppTexts, mode,
        scope, drawerState, flags[0], flags[1], flags[2], flags[3], flags[4], preferenceStore, modes,
        remember { KeyedTimeout(ContentMode.VIDEO.key) }, flags[5],
    )
    // While the guide is pending the host draws it; the anime row is lit first: the guide's first step speaks of anime.
    ContentEditionHost(contentRepository, drawerState, mode.value, ::selectMode, guidePending, animeRegion, videoRegion, { step ->
        ContentModeGuide(listOfNotNull(animeRegion.value, videoRegion.value),
            unchanged = false, busy = false, onIndexChanged = step, onComplete = { finishGuide(true) }, onDismiss = { finishGuide(false) })
    }) {
        Box(Modifier.fillMaxSize().background(palette.background)) {
            // The host's section keeps each mode's state.
            body.contentModePresentation()
        }
    }
    announcement.value?.let { item ->
        val close = { announcement.value = null; confirmAnnouncement(item.optString("id"), "dismissed") }
        AppDialog(onDismissRequest = close, confirmButton = { AppDialogButton(close, Strings.text("close")) }, title = item.optString("title")) {
            AnnouncementBodyKt.AnnouncementExpandableBody(item.optString("body"), item.optString("format"),
                { confirmAnnouncement(item.optString("id"), "read") }, currentComposer, 0, 0)
        }
    }
    RiskLoginPrompt(contentRepository, history, videoInfoSource, episodeInfoSource, videoInfo, episodeInfo, riskLogin)
}

/**
 * A root with a bottom tab bar: [current] is shown, a tap selects another tab. The tab bodies keep
 * their saved state while another tab shows.
 */
@Composable
internal fun RootTabsHost(
    tabs: List<String>,
    label: (String) -> String,
    current: String,
    onSelect: (String) -> Unit,
    body: @Composable (String) -> Unit,
) {
    val palette = LocalRowColors.current
    val holder = rememberSaveableStateHolder()
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f).fillMaxWidth()) {
            holder.SaveableStateProvider(current) { body(current) }
        }
        NavigationBar(containerColor = palette.surface, tonalElevation = 0.dp) {
            for (tab in tabs) {
                NavigationBarItem(
                    selected = tab == current,
                    onClick = { onSelect(tab) },
                    icon = {
                        val tint = if (tab == current) palette.accent else palette.textSecondary
                        NavigationIconKt.NavigationIcon(tab, tint.value.toLong(), Modifier.size(24.dp), currentComposer, 0)
                    },
                    label = { Text(label(tab), fontSize = 12.sp) },
                    colors = NavigationBarItemDefaults.colors(
                        selectedTextColor = palette.accent,
                        unselectedTextColor = palette.textSecondary,
                        indicatorColor = palette.surface,
                    ),
                )
            }
        }
    }
}

/** The page shell of a tab or sub-screen: its title bar over its body. */
@Composable
internal fun RootPage(title: String, onMenu: (() -> Unit)? = null, onBack: (() -> Unit)? = null, body: @Composable ColumnScope.() -> Unit = {}) {
    val palette = LocalRowColors.current
    Column(Modifier.fillMaxSize().background(palette.background).windowInsetsPadding(WindowInsets.statusBars)) {
        Row(
            Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (onBack != null) {
                AppTextButton(onClick = onBack) { Text("‹", color = palette.textPrimary, fontSize = 22.sp) }
            } else if (onMenu != null) {
                AppTextButton(onClick = onMenu) { Text("☰", color = palette.textPrimary, fontSize = 20.sp) }
            }
            Text(title, color = palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        body()
    }
}

/**
 * The drama mode: the four root tabs (home, rankings, tasks, mine) and the sub-screens opened from
 * them through [route]. Back goes to the home tab before it leaves the app.
 */
@Composable
fun DramaHost(client: SecureSessionClient, openDrawer: () -> Unit, route: MutableState<List<String>>) {
    val root = rememberSaveable { mutableStateOf(videoRootKeys.first()) }
    val context = LocalContext.current
    val repository = remember(context, client) { ContentRepository(context, client) }
    val rankingMemory = remember { RankingMemory() }
    val openShow: (String) -> Unit = { id -> route.value = route.value + "show/$id" }
    val tasks = remember { TaskScreenState() }
    SubScreenHost(client, route) {
        BackHandler(enabled = root.value != videoRootKeys.first()) { root.value = videoRootKeys.first() }
        RootTabsHost(videoRootKeys, ::videoRootLabel, root.value, { root.value = it }) { tab ->
            when (tab) {
                "首页" -> HomeFeed(repository, openDrawer, { route.value = route.value + "search" }, { show -> openShow(show.id) })
                "榜单" -> RankingPanelInvoker(repository, true, rankingMemory, true, { root.value = videoRootKeys.first() },
                    { item -> openShow(item.optString("drama_id")) }).renderContent()
                "任务" -> TaskScreen(repository,
                    remember(context) { PlaybackHistory(context, PlaybackHistory.id(context)) }, { _, _ -> root.value = videoRootKeys.first() }, {}, state = tasks)
                // 我的: a record resumes in the watch screen at the episode it was left at.
                else -> LibraryScreen(repository, remember(context) { PlaybackHistory(context, PlaybackHistory.id(context)) },
                    onHistoryItemClick = { item -> route.value = route.value + "watch/${item.show.id}/${item.episode}" })
            }
        }
    }
}

/**
 * One host for both modes: a stack of routes over [base]; back pops the newest route. Each route
 * draws its screen; [anime] picks the anime store for the downloads list.
 */
@Composable
fun SubScreenHost(client: SecureSessionClient, route: MutableState<List<String>>, anime: Boolean = false, base: @Composable () -> Unit) {
    val stack = route.value
    // A screen that a newer route covers keeps its saved state until it shows again; a popped one drops it.
    val saved = rememberSaveableStateHolder()
    val pop: () -> Unit = { saved.removeState(route.value.joinToString("|")); route.value = route.value.dropLast(1) }
    BackHandler(enabled = stack.isNotEmpty(), onBack = pop)
    if (stack.isEmpty()) {
        CompositionLocalProvider(LocalSubScreenRoute provides route, content = base)
    } else saved.SaveableStateProvider(stack.joinToString("|")) { when (stack.last()) {
        "settings" -> SettingsSheet(pop)
        "redeem" -> RedeemCodeScreen(LocalContext.current.let { remember(it, client) { ContentRepository(it, client) } }, pop)
        "login" -> LocalContext.current.let { context ->
            remember(context, client) {
                SectionContentWrapper(ContentRepository(context, client), PlaybackHistory(context, PlaybackHistory.id(context)), false, true, pop, false, pop)
            }.renderContent()
        }
        "security" -> LocalContext.current.let { context ->
            remember(context, client) {
                ToolbarContentWrapper(ContentRepository(context, client), PlaybackHistory(context, PlaybackHistory.id(context)), false, true, pop, true, pop)
            }.renderContent()
        }
        "interactions" -> LocalContext.current.let { remember(it, client) { ContentRepository(it, client) } }.let { api ->
            // A row's drama opens in the drama player at the row's episode.
            OwnInteractionsScreen("comment", { kind, page -> api.fetchMyInteractions(kind.orEmpty(), page) }, { api.removeComment(it.orEmpty()) }, pop,
                { item -> route.value = route.value + "watch/${item.show.id}/${item.episode}" })
        }
        "messages" -> MessagesScreen(LocalContext.current.let { remember(it, client) { ContentRepository(it, client) } }, pop, { route.value = route.value + "login" },
            { entry -> route.value = route.value + "watch/${entry.optString("drama_id")}/${entry.optString("episode_id")}" }, false)
        "danmaku" -> LocalContext.current.let { context ->
            // The danmaku display settings, saved on each change (the player's danmaku reads them back).
            val prefs = remember(context) { mutableStateOf<DanmakuPreferences?>(DanmakuPreferences.Companion().load(context)) }
            DanmakuSettingsSheet(prefs.value!!, AttachContextAction(context, prefs), pop)
        }
        "scan" -> ScanLoginScreen(LocalContext.current.let { remember(it, client) { ContentRepository(it, client) } }, pop, pop)
        "devices" -> ActiveDevicesScreen(LocalContext.current.let { remember(it, client) { ContentRepository(it, client) } }, { route.value = route.value + "login" }, onBack = pop)
        "feedback", "feedback_records" -> AnimeFeedbackRoute(client, route, stack.last(), pop)
        // A finished drama download plays in the drama player from its saved position; an anime one opens its show.
        // The anime list rebuilds a finished download's title from the store before it opens it; it shows
        // through the anime host's downloads destination (ContentComposable).
        "downloads" -> if (anime) CompositionLocalProvider(LocalSubScreenRoute provides route) {
            ContentComposable(LocalContext.current.let { remember(it, client) { AnimeRepository(it, client) } }, pop)()
        }
        else OfflineScreenBridge(LocalContext.current.let { remember(it, client) { ContentRepository(it, client) } },
            { item -> route.value = route.value + if (anime) "show/${item.show.id}" else "offline/${item.show.id}/${item.id}" },
            { route.value = route.value + "login" }, pop, anime).Content()
        else -> if (stack.last().startsWith("offline/")) LocalContext.current.let { context ->
            val (showId, episodeId) = stack.last().split("/").drop(1)
            val repository = remember(context, client) { ContentRepository(context, client) }
            val manager = remember(context, repository) { OfflineDownloadManager.registry.getCache(context, repository.contentScope) }
            val cursor = remember(episodeId) { PlaybackCursor(showId, episodeId, manager.getPosition(episodeId)) }
            // The position reached is saved on the download when the screen closes (none before playback moved).
            val reached = remember(episodeId) { longArrayOf(0L) }
            DisposableEffect(cursor) {
                onDispose { if (reached[0] > 0L) CoroutineScope(Dispatchers.IO).launch { RemoveOfflineItem(manager, cursor, reached[0])(this) } }
            }
            CompositionLocalProvider(LocalSubScreenRoute provides route) { WatchingPanel(repository, client, cursor, pop) { reached[0] = it } }
        } else if (!DramaRoute(client, route, stack.last(), pop)) RootPage(Strings.text("route_" + stack.last()), onBack = pop)
    } }
}

/** The route stack of the host that shows the current screen, for the screens that open sub-screens. */
internal val LocalSubScreenRoute = staticCompositionLocalOf { mutableStateOf(emptyList<String>()) }

/** The 我的 menu: one row per sub-screen that only this page opens, and the dark-mode switch. */
@Composable
internal fun MineMenu(route: MutableState<List<String>>) {
    for (key in listOf("login", "security", "devices", "redeem", "settings", "feedback", "messages", "interactions", "danmaku")) {
        Text(Strings.text("route_$key"), Modifier.fillMaxWidth().appClickable { route.value = route.value + key }.padding(horizontal = 24.dp, vertical = 16.dp),
            color = LocalRowColors.current.textPrimary, fontSize = 16.sp)
    }
}
