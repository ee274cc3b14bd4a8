package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PlaybackHistory

/**
 * The anime mode: its five root tabs, kept with the detail stack and the channel jumps in one
 * SearchNavState. A login started here returns to the same detail stack: the host registers a
 * supplier of its return context, and a pending return rebuilds the stack once.
 */
object AnimeModeHost {
    @Composable
    fun Content(
        repository: AnimeRepository,
        contentRepository: ContentRepository,
        history: PlaybackHistory,
        openMode: () -> Unit,
        onExit: () -> Unit,
        submitEpisode: (String, String) -> Unit,
        pendingReturn: AnimeLoginReturnContext?,
        clearReturn: () -> Unit,
        registerReturnSupplier: (() -> Any?) -> Unit,
    ) {
        val route = LocalSubScreenRoute.current
        val rootState = rememberSaveable { mutableStateOf(rootTabs.first()) }
        val nav = remember(rootState) {
            SearchNavState(
                rootState,
                mutableStateOf(""),
                mutableStateOf(ChannelJumpState(0, 0, 0, null, null)),
                mutableStateOf(false),
                mutableStateOf(ArrayList<String>()),
                mutableStateOf(ArrayList<String>()),
                mutableStateOf(false),
                mutableStateOf(""),
                mutableStateOf(""),
                { _: String -> },
                { _: String, _: String -> },
                {},
            )
        }
        // The title screen fills the first slot with the context of what it plays.
        val returnSuppliers = remember { arrayOfNulls<() -> AnimeLoginReturnContext?>(1) }
        LaunchedEffect(nav) { registerReturnSupplier(LazyItemSupplier(nav, returnSuppliers)) }
        LaunchedEffect(pendingReturn) {
            if (pendingReturn != null) {
                nav.restoreHistoryTo(pendingReturn.detailStack)
                clearReturn()
            }
        }
        BackHandler(enabled = nav.canHandleBack(false, false)) { nav.navigateBack() }
        val memory = remember { AnimeMemory() }
        val updateCache = remember { CacheNamespace() }
        val browseCache = remember { CacheNamespace() }
        val openDetail = remember(nav) { OpenDetailRef(nav) }
        val openGenreChannel = remember(nav) { OpenGenreChannelRef(nav) }
        // A 我的 history record pushes its resume point into the title's cache (AnimeTabContent);
        // kept above the returns below, so a player or the downloads over the host don't drop it.
        val pageMap = remember { HashMap<String, DiskCache>() }
        // The newest opened title covers the tabs; back closes it.
        val top = nav.details.lastOrNull()
        val playing = rememberSaveable(top) { mutableStateOf<String?>(null) }
        val episodeId = playing.value
        // The downloads cover the title or its player; back closes them (BannerContent).
        val openDownloads = remember(nav) { CloseDetailAction(nav) }
        if (nav.downloadsOpen) {
            BannerContent(repository, nav.downloadsOpenState as MutableState<Boolean>)()
            return
        }
        if (top != null && episodeId != null) {
            AnimePlaybackRoute(repository, top, episodeId, { playing.value = it }, { playing.value = null }, openDownloads)
            return
        }
        if (top != null) {
            // A login from the player returns to the episode it plays (the title's episode row writes [playing] too).
            returnSuppliers[0] = { playing.value?.let { AnimeLoginReturnContext(top, it, 0L, false, nav.details.toList()) } }
            RecomposeWrapper(repository, top, pageMap.getOrPut(top) { DiskCache() }, nav::popDetail, openDetail, openDownloads, playing, openGenreChannel) { playing.value = it }()
            return
        }
        // 片库's search covers the tabs; a title opened from it covers the search.
        if (nav.searchOpen) {
            AnimeSearchScreen(repository, browseCache, { nav.setSearchOpen(false) }, openDetail)
            return
        }
        val tasks = remember { TaskScreenState() }
        val syncConfig = remember { SyncConfig(mutableStateOf(""), PagerState { 1 }) }
        val visible = remember { mutableStateOf(false) }
        val tabState = remember { mutableStateOf<Any?>(null) }
        val content = AnimeTabContent(nav, repository, browseCache, updateCache, contentRepository, history, tasks, syncConfig, {},
            memory, { id, _ -> nav.pushDetail(id) }, visible, tabState, pageMap)
        RootTabsHost(rootTabs, ::animeRootLabel, nav.root, remember(nav) { SelectRootRef(nav) }) { tab ->
            if (tab == "任务" || tab == "我的") content.renderTabContent()
            else RootPage(animeRootLabel(tab), onMenu = if (tab == rootTabs.first()) openMode else null) { content.renderTabContent() }
        }
    }

    /** The anime downloads over the host: a finished one opens its title, [onDismiss] closes them. */
    @Composable
    fun AnimeDownloadDestination(repository: AnimeRepository, onDismiss: () -> Unit) {
        val route = LocalSubScreenRoute.current
        BackHandler(onBack = onDismiss)
        AnimeDownloads(repository, { title, _, _ -> route.value = route.value + "show/${title.card.id}" }, { route.value = route.value + "login" }, onDismiss)
    }

    /** Writes a tab's visibility. */
    fun writeVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    /** The record tab the 我的 page opens on, where one was asked for. */
    fun readTabState(state: MutableState<Any?>): String? = state.value as? String

    /**
     * A task's target: a title opens (through [tabTarget]); without one, the task waits for the next
     * title picked from the home tab, where the navigator hands it on.
     */
    fun openTaskTarget(tabTarget: (String, String) -> Unit, nav: SearchNavState, memory: AnimeMemory, query: String, title: String) {
        if (query.isNotBlank()) return tabTarget(query, title)
        nav.setPendingTask(title)
        nav.selectRoot(rootTabs.first())
    }
}
