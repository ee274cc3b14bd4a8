/*
 * Picks which screen to draw for the current root held by SearchNavState, and wires each screen's
 * callbacks back into that navigation state. The constructor captures the repositories, caches and
 * shared MutableStates. renderTabContent reads searchNav.root on each composition and branches on
 * its exact string value. Any root that matches none of the four literals falls through to the
 * home screen.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.PlaybackHistory

/**
 * Holds every dependency the screens need, so renderTabContent takes no parameters; visibleState
 * and tabState go through AnimeModeHost helpers, and pageMap keeps one DiskCache per show id.
 */
internal class AnimeTabContent(
    private val searchNav: SearchNavState,
    private val repository: AnimeRepository,
    private val browseCache: CacheNamespace,
    private val updateCache: CacheNamespace,
    private val contentRepository: ContentRepository,
    private val playbackHistory: PlaybackHistory,
    private val taskScreenState: TaskScreenState,
    private val syncConfig: SyncConfig,
    private val onEmpty: () -> Unit,
    private val memory: AnimeMemory,
    private val tabTarget: (String, String) -> Unit,
    private val visibleState: MutableState<Boolean>,
    private val tabState: MutableState<Any?>,
    private val pageMap: MutableMap<String, DiskCache>,
) {
    /**
     * Only the branch matching the current root is composed, so switching roots removes the
     * previous screen's remembered state from composition.
     */
    @Composable
    fun renderTabContent() {
        // Matching is exact string equality, so a root with extra spaces or different text goes to
        // else.
        when (searchNav.root) {
            "片库" -> {
                // Back calls navigateBack, search sets the search flag open, and item taps push a
                // detail page for the query; channelCategory and channelJump are read from
                // searchNav.
                AnimeChannelScreen(
                    repository,
                    searchNav.channelCategory,
                    browseCache,
                    { searchNav.navigateBack() },
                    { searchNav.setSearchOpen(true) },
                    { query -> searchNav.pushDetail(query) },
                    searchNav.channelJump
                )
            }
            "追更" -> {
                // The trailing () calls whatever ContentWrapper(...) returns, right away, inside
                // this composition.
                ContentWrapper(
                    repository,
                    updateCache,
                    { query -> searchNav.pushDetail(query) }
                )()
            }
            "我的" -> {
                // A history tap opens the show's detail by its id, creates a DiskCache for that id
                // on first use, then pushes the episode and position; negative positions are
                // clamped, e.g. -5 becomes 0.
                LibraryScreen(
                    contentRepository,
                    repository.accountStore,
                    { v -> AnimeModeHost.writeVisible(visibleState, v) },
                    syncConfig = syncConfig,
                    animeRepository = repository,
                    selectedTab = AnimeModeHost.readTabState(tabState),
                    onBack = onEmpty,
                    onHistoryItemClick = { item ->
                        val query = item.show.id
                        searchNav.pushDetail(query)
                        pageMap.getOrPut(query) { DiskCache() }
                            .push(AvatarComparator(item.episode, item.position.coerceAtLeast(0L), true))
                    }
                )
            }
            "任务" -> {
                // Task taps go through AnimeModeHost.openTaskTarget with the query and title;
                // visibility changes go through writeVisible.
                TaskScreen(
                    contentRepository,
                    playbackHistory,
                    { query, title ->
                        AnimeModeHost.openTaskTarget(tabTarget, searchNav, memory, query, title)
                    },
                    { v -> AnimeModeHost.writeVisible(visibleState, v) },
                    state = taskScreenState,
                    embedded = false,
                    animeRepository = repository
                )
            }
            else -> {
                // The home screen gets memory and onEmpty; category taps open a channel with its
                // flag, and item taps push a detail page.
                AnimeHomeScreen(
                    repository,
                    memory,
                    onEmpty,
                    { channel, flag -> searchNav.openCategory(channel, flag) },
                    { query -> searchNav.pushDetail(query) }
                )
            }
        }
    }
}
