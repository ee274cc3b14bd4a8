package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeCard
import app.media.AnimePage
import app.media.AnimeRepository
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The paged lists a mode keeps while it lives (one per weekday of the schedule, one per filter of
 * the library), so a list left for another tab is found again as it was.
 */
class CacheNamespace {
    private val controllers = HashMap<String, ScheduleController>()

    fun controller(key: String, create: () -> ScheduleController): ScheduleController = controllers.getOrPut(key, create)
}

/**
 * One paged title list: the pages loaded so far ([page] is the last one asked for), whether a
 * page is loading ([isPlaying]), the last failure, and whether a further page waits ([isPaused]).
 */
class ScheduleController(private val page: MutableIntState, private val load: suspend (refresh: Boolean) -> AnimePage) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val loaded = mutableStateListOf<AnimeCard>()
    private var started = false
    var isPlaying by mutableStateOf(false)
        private set
    var error by mutableStateOf<UiRequestFailure?>(null)
        private set
    var isPaused by mutableStateOf(false)
        private set

    fun items(): List<AnimeCard> = loaded

    /** The first page, once. */
    fun start() {
        if (!started) reschedule()
    }

    /** The next page, when one waits. */
    fun resume() {
        if (isPaused && !isPlaying) fetch(page.intValue + 1, false)
    }

    /** The page that failed, again. */
    fun retry() {
        if (!isPlaying) fetch(if (loaded.isEmpty()) 1 else page.intValue + 1, false)
    }

    /** The list from its first page, fetched anew. */
    fun reschedule() {
        started = true
        fetch(1, true)
    }

    private fun fetch(next: Int, refresh: Boolean) {
        scope.launch {
            isPlaying = true
            error = null
            val previous = page.intValue
            page.intValue = next
            try {
                val result = load(refresh)
                if (next == 1) loaded.clear()
                val known = loaded.map { it.id }.toHashSet()
                loaded.addAll(result.items.filter { known.add(it.id) })
                isPaused = result.hasMore
            } catch (e: CancellationException) {
                page.intValue = previous
                throw e
            } catch (e: Exception) {
                page.intValue = previous
                error = ErrorClassifier.toErrorState(e)
            } finally {
                isPlaying = false
            }
        }
    }
}

/** The weekday names, Monday first (ISO order). */
private val weekdays = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

/**
 * The anime 追更 page: the weekday row (today first picked) over a grid of the titles that update
 * that day. A picked day keeps its own list; the network coming back reloads it.
 */
@Composable
fun AnimeScheduleScreen(repo: AnimeRepository, cache: CacheNamespace, onOpenDetail: (String) -> Unit) {
    val palette = LocalRowColors.current
    val today = remember { LocalDate.now() }
    var day by rememberSaveable { mutableIntStateOf(today.dayOfWeek.value) }
    val controller = remember(repo, cache, day) {
        cache.controller("schedule:$day") {
            val page = mutableIntStateOf(1)
            val loader = WeekdayLoader(repo, today.plusDays((day - today.dayOfWeek.value).toLong()), page)
            ScheduleController(page) { refresh -> loader(0, refresh) }
        }
    }
    val online by rememberNetworkAvailable()
    LaunchedEffect(controller) { controller.start() }
    LaunchedEffect(controller) { snapshotFlow { online && controller.error != null }.collect(FlagCollector(controller)) }
    Column(Modifier.fillMaxSize().background(palette.background).windowInsetsPadding(WindowInsets.statusBars)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 10.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            weekdays.forEachIndexed { index, name ->
                val selected = index + 1 == day
                Text(
                    name,
                    Modifier.clip(RoundedCornerShape(14.dp)).background(if (selected) palette.accent else palette.background)
                        .appClickable { day = index + 1 }.padding(horizontal = 8.dp, vertical = 6.dp),
                    color = if (selected) palette.onAccent else palette.textSecondary,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        AnimeTitleGrid(controller, onOpenDetail)
    }
}

/** The anime pages' title grid, three a row, over [controller]'s list; a title opens its page. */
@Composable
internal fun AnimeTitleGrid(controller: ScheduleController, onOpenDetail: (String) -> Unit) {
    LazyVerticalGrid(
        GridCells.Fixed(3),
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = CatalogBuilder({}, controller) { onOpenDetail(it.id) },
    )
}

/** One title of a grid: its cover, title and update line. */
@Composable
internal fun AnimePoster(card: AnimeCard, onClick: (AnimeCard) -> Unit) {
    val palette = LocalRowColors.current
    Column(Modifier.fillMaxWidth().appClickable { onClick(card) }) {
        CoverImage(card.cover, Modifier.fillMaxWidth().aspectRatio(0.72f).clip(RoundedCornerShape(10.dp)))
        Text(card.title, Modifier.padding(top = 6.dp), color = palette.textPrimary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(AnimeStatusRef(card), color = palette.textSecondary, fontSize = 11.sp, maxLines = 1)
    }
}

/**
 * The foot of a paged grid: the spinner while a page loads, the failure with its retry, a "more"
 * while a page waits, or [emptyText] when the list is empty.
 */
@Composable
internal fun AnimePageFooter(controller: ScheduleController, emptyText: String) {
    val palette = LocalRowColors.current
    val failure = controller.error
    Box(Modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        when {
            controller.isPlaying -> ProgressIndicator(small = true)
            failure != null -> AppRequestNotice.showNotice(failure, false, true, { controller.retry() }, currentComposer, 0, 0)
            controller.isPaused -> Text(Strings.text("anime_load_more"), Modifier.appClickable { controller.resume() }.padding(8.dp), color = palette.accent, fontSize = 13.sp)
            controller.items().isEmpty() -> Text(emptyText, color = palette.textSecondary, fontSize = 13.sp)
        }
    }
}
