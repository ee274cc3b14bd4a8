/*
 * Keeps the anime home feeds in AnimeMemory objects, one for the root and one per channel, and
 * shows them as a tab row over a horizontal pager. The screen seeds its root-feed state from
 * memory.result and writes each new feed back, so a recreated screen starts from the last feed
 * held. Channels come from the root feed behind a featured entry with id "" at index 0.
 * HomeCategoryLoader and onPageSettled copy the settled page into pageIndex and channel.
 * reloadHomePage gates one feed's loads on its selection and request state, and renderHomeFeed
 * draws that feed's result, its error or a spinner.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeCard
import app.media.AnimeHome
import app.media.AnimeRepository
import app.media.AnimeSection
import app.media.BrowseChannel
import app.media.loadHomePage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The anime home feeds: the root feed and one per channel, each a TimedRequestState with its
 * five-minute cooldown. The host keeps one for the mode's life, so the feeds survive tab changes.
 */
class AnimeMemory(private val now: () -> Long = { System.currentTimeMillis() }) : TimedRequestState(now) {
    // Each memory has its own map, so a channel's memory lives as long as the memory that created
    // it.
    private val categories = HashMap<String, AnimeMemory>()

    // Repeated keys return the same child. The child gets the same clock, so every cooldown is
    // measured on one time source.
    fun forCategory(category: String): AnimeMemory = categories.getOrPut(category) { AnimeMemory(now) }
}

/**
 * The anime 首页: the channel tabs over a pager of feeds, the root feed first. The root feed is
 * loaded here (a snapshot of this process first); each channel's page loads its own feed when it
 * is selected. A tap on a title opens it; a section's "more" opens its channel in 片库.
 */
@Composable
fun AnimeHomeScreen(
    repo: AnimeRepository,
    memory: AnimeMemory,
    onRefresh: () -> Unit,
    onShowChannel: (String, Boolean) -> Unit,
    onOpenDetail: (String) -> Unit,
) {
    val palette = LocalRowColors.current
    val scope = rememberCoroutineScope()
    // Keyed on memory, so a different memory gives a fresh state seeded from its result; a null
    // result shows the spinner.
    val home = remember(memory) { mutableStateOf(memory.result) }
    val error = remember { mutableStateOf<UiRequestFailure?>(null) }
    val pageIndex = rememberSaveable { mutableIntStateOf(0) }
    val channel = rememberSaveable { mutableStateOf("") }
    // Bumping this counter reruns the load effect below; the notice's retry does that.
    val reload = remember { mutableIntStateOf(0) }
    // A BooleanRef can be changed by the retry coroutine without causing recomposition, and it
    // keeps its value across recompositions.
    val retried = remember { Ref.BooleanRef() }
    val online by rememberNetworkAvailable()
    LaunchedEffect(repo, reload.intValue) { LoadAnimeCoroutine(repo, home, pageIndex, error).runAsync() }
    // The network coming back retries a failed load (the first value only arms it).
    LaunchedEffect(repo, online) { if (online) RetryLoadCoroutine(retried, repo, home, error).runAsync() }
    // succeed is called only when the feed differs from what memory already holds, so an identical
    // value does not record a success again.
    LaunchedEffect(home.value) { home.value?.let { if (memory.result != it) memory.succeed(it) } }
    // This list is rebuilt only when the root feed changes. Index 0 is always the featured root,
    // so tab indices and pager pages line up.
    val channels = remember(home.value) {
        listOf(BrowseChannel("", Strings.text("anime_home_featured"), "", "")) + (home.value?.channels().orEmpty().filterIsInstance<BrowseChannel>())
    }
    // The saved page is clamped to the channels present: a saved 5 with three channels starts on
    // 2. The list always has at least the featured entry, so lastIndex is never below 0.
    val pager = rememberPagerState(pageIndex.intValue.coerceIn(0, channels.lastIndex)) { channels.size }
    // One holder is handed to every page so that each page can keep its saved state.
    val tabs = rememberSaveableStateHolder()
    // Reruns when the feed or the pager changes, so a new channel list is followed from the
    // current page.
    LaunchedEffect(home.value, pager) { HomeCategoryLoader(home.value, pager, channels, pageIndex, channel)(this) }
    Column(Modifier.fillMaxSize().background(palette.background).windowInsetsPadding(WindowInsets.statusBars)) {
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            channels.forEachIndexed { index, item ->
                val selected = pager.currentPage == index
                Text(
                    item.channelName,
                    Modifier.clip(RoundedCornerShape(16.dp)).appClickable { scope.launch { pager.animateScrollToPage(index) } }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (selected) palette.accent else palette.textSecondary,
                    fontSize = if (selected) 17.sp else 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        val failure = error.value
        // The error notice shows only when no feed is held, so a feed already loaded stays visible
        // after a failed refresh. Retry bumps reload and also calls onRefresh.
        when {
            home.value == null && failure != null -> Box(Modifier.fillMaxWidth().padding(16.dp)) {
                AppRequestNotice.showNotice(failure, false, false, { reload.intValue++; onRefresh() }, currentComposer, 0, 0)
            }
            home.value == null -> ProgressIndicator(modifier = Modifier.fillMaxSize())
            else -> HorizontalPager(pager, Modifier.weight(1f).fillMaxWidth(), key = { channels[it].channelId }) { page ->
                CategoryPagerContent(channels, pager, tabs, pageIndex, memory, repo, onOpenDetail, onShowChannel).PagerItem(this, page)
            }
        }
    }
}

/** The pager's page as HomeCategoryLoader follows it. */
internal fun readCurrentIndex(pageIndex: MutableIntState): Int = pageIndex.intValue

/** A page the pager settled on becomes the current page and channel. */
internal fun onPageSettled(channels: List<BrowseChannel>, last: Ref.IntRef, pageIndex: MutableIntState, query: MutableState<String>, page: Int) {
    // A settle on the page already recorded returns early (settling on 2 twice writes once), so
    // repeated settle events do not rewrite the saved state.
    if (page == last.element) return
    last.element = page
    pageIndex.intValue = page
    // A page outside the list gives "", the featured channel's id.
    query.value = channels.getOrNull(page)?.channelId.orEmpty()
}

/**
 * Loads a channel's feed while its page is selected and a load is wanted (none held, a stale one
 * restored, or a retry); a shown page whose cooldown ran out is refreshed.
 */
@Composable
internal fun reloadHomePage(repo: AnimeRepository, category: String, state: AnimeMemory, selected: Boolean, visible: Boolean) {
    // Runs whenever visibility flips. Only becoming visible while isBlocked is true calls
    // beginRefresh.
    LaunchedEffect(state, visible) { if (visible && state.isBlocked()) state.beginRefresh() }
    // Having retryCount among the keys lets a change to it rerun the load, even when the category
    // and selection stay the same.
    LaunchedEffect(state, category, selected, state.retryCount) {
        // A page loads only when it is selected, fresh and not already pending. An unselected
        // neighbour page therefore never fetches, and a load in flight is not started twice.
        if (!selected || !state.isFresh || state.isPending) return@LaunchedEffect
        state.startPending()
        try {
            state.succeed(repo.loadHomePage(category, state.isRetrying))
        } catch (e: CancellationException) {
            state.commitPending()
            throw e
        } catch (e: Exception) {
            // Failures other than cancellation are mapped by ErrorClassifier into the state's
            // error, which renderHomeFeed shows while no result is held.
            state.fail(ErrorClassifier.toErrorState(e), true)
        }
    }
}

/**
 * One feed: its hero banner pager, then its sections, each a row of posters with a "more" that
 * opens the section's channel.
 */
@Composable
internal fun renderHomeFeed(repo: AnimeRepository, state: AnimeMemory, visible: Boolean, onOpenDetail: (String) -> Unit, onOpenChannel: (String) -> Unit) {
    val home: AnimeHome? = state.result
    val failure = state.error
    when {
        // The same order as on the root screen applies: an error shows only without a result. The
        // notice reflects isRetrying, and its retry calls beginRetry.
        home == null && failure != null -> Box(Modifier.fillMaxWidth().padding(16.dp)) {
            AppRequestNotice.showNotice(failure, state.isRetrying, false, { state.beginRetry() }, currentComposer, 0, 0)
        }
        home == null -> ProgressIndicator(modifier = Modifier.fillMaxSize())
        else -> LazyColumn(Modifier.fillMaxSize()) {
            val hero = home.hero().filterIsInstance<AnimeCard>()
            // The hero item exists only when there are banner cards, so a feed without them starts
            // with its sections.
            if (hero.isNotEmpty()) item(key = "hero") {
                val banner = rememberPagerState { hero.size }
                val interaction = remember { MutableInteractionSource() }
                // Rebuilt only when the hero list or the repository changes. A tap opens the card
                // by its id.
                val page = remember(hero, repo) { BannerPageContent(hero, interaction, { onOpenDetail(it.id) }, repo) }
                HorizontalPager(banner, Modifier.fillMaxWidth().padding(horizontal = 12.dp).aspectRatio(16f / 7f).clip(RoundedCornerShape(12.dp))) { page(this, it) }
            }
            // The "section:" prefix keeps section keys from colliding with the "hero" item key.
            items(home.sections(), key = { "section:" + it.key }) { section -> HomeSectionRow(section, onOpenDetail, onOpenChannel) }
        }
    }
}

@Composable
private fun HomeSectionRow(section: AnimeSection, onOpenDetail: (String) -> Unit, onOpenChannel: (String) -> Unit) {
    val palette = LocalRowColors.current
    Column(Modifier.fillMaxWidth().padding(top = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(section.title, Modifier.weight(1f), color = palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(Strings.text("anime_home_more"), Modifier.appClickable { onOpenChannel(section.key) }, color = palette.textSecondary, fontSize = 13.sp)
        }
        LazyRow(Modifier.fillMaxWidth().padding(top = 8.dp), contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Card ids are the row's keys; LazyRow rejects duplicate keys, so ids must be unique
            // within a section.
            items(section.items.filterIsInstance<AnimeCard>(), key = { it.id }) { card ->
                Column(Modifier.width(108.dp).appClickable { onOpenDetail(card.id) }) {
                    // At 108dp wide, the 0.72 aspect ratio gives a poster 150dp tall.
                    CoverImage(card.cover, Modifier.fillMaxWidth().aspectRatio(0.72f).clip(RoundedCornerShape(10.dp)))
                    Text(card.title, Modifier.padding(top = 6.dp), color = palette.textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(animeStatus(card), color = palette.textSecondary, fontSize = 11.sp, maxLines = 1)
                }
            }
        }
        androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp))
    }
}

/** A card's update line: finished with its episode count, or the episodes so far. */
fun animeStatus(card: AnimeCard): String =
    if (card.finished) Strings.text("anime_status_finished", card.episodeCount) else Strings.text("anime_status_updating", card.episodeCount)

/**
 * Reads the root feed held by the screen.
 */
internal fun MutableState<AnimeHome?>.readCategoryData(): AnimeHome? = value

/**
 * Replaces the held feed; null puts the screen back on its spinner or error.
 */
internal fun MutableState<AnimeHome?>.storeCategoryData(home: AnimeHome?) {
    value = home
}

/**
 * Reads the saved pager page.
 */
internal fun MutableIntState.loadFirstIndex(): Int = intValue

/**
 * Writes the request failure; null clears it.
 */
internal fun MutableState<UiRequestFailure?>.saveSelection(failure: UiRequestFailure?) {
    value = failure
}
