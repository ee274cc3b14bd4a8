package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AnimeEpisode
import app.media.AnimeRepository
import app.media.ContentRepository
import app.media.Episode
import app.media.Show
import app.media2.RemoteEpisode
import com.eldetor.app.offline.OfflineDownloadManager
import com.eldetor.app.offline.OfflineDownloadService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * The download picker of one show: its episodes in a grid (range tabs of [groupSize] above it,
 * select all), the checked ones queued on the scope's OfflineDownloadManager at [quality] and the
 * worker started; on mobile data without permission the retry prompt asks first. [list] is the
 * anime title's episodes; without it the drama episode pages are loaded. [currentEpisode] starts
 * checked; [onDownloads] opens the downloads list.
 */
@Composable
fun DownloadSelectionContent(
    show: Show,
    repository: ContentRepository,
    quality: Int,
    currentEpisode: String,
    onDownloads: () -> Unit,
    onLogin: () -> Unit,
    onDismiss: () -> Unit,
    list: List<Episode>?,
    groupSize: Int,
    anime: AnimeRepository?,
) {
    val context = LocalContext.current
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val manager = remember(context, repository, anime) {
        if (anime != null) OfflineDownloadManager.registry.getAnimeCache(context)
        else OfflineDownloadManager.registry.getCache(context, repository.contentScope)
    }
    val revision by manager.revision.collectAsState()
    val error by manager.errorMessage.collectAsState()
    val downloads = remember(manager, revision) { manager.allItems.associateBy { it.id } }
    val episodes = remember(show.id) { mutableStateOf(list.orEmpty()) }
    val selected = remember(show.id) { mutableStateOf(emptySet<String>()) }
    val message = remember(show.id) { mutableStateOf("") }
    val syncing = remember(show.id) { mutableStateOf(true) }
    val allSelected = remember(show.id) { mutableStateOf(false) }
    val downloadActive = remember(show.id) { mutableStateOf(false) }
    val retryVisible = remember(show.id) { mutableStateOf(false) }
    val chunk = remember(show.id) { mutableIntStateOf(0) }
    val gridState = rememberLazyGridState()
    val scheduler = remember(gridState) { SyncScheduler(gridState) }
    LaunchedEffect(show.id, list) {
        DownloadSelectionSync(list, repository, show, episodes, currentEpisode, manager, selected, message, syncing)
    }
    val items = episodes.value
    // Episodes that can still be queued: available and not yet in the store.
    val selectable = items.filter { it.available && it.id !in downloads }.map { it.id }.toSet()
    BackHandlerCompat(onDismiss)
    Column(Modifier.fillMaxSize().background(colors.surface)) {
        Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(show.title, Modifier.weight(1f), color = colors.textPrimary, fontSize = 16.sp)
            Text("全选", Modifier.appClickable {
                allSelected.value = !allSelected.value
                selected.value = if (allSelected.value) selectable else emptySet()
            }.padding(8.dp), color = if (allSelected.value) colors.accent else colors.textPrimary, fontSize = 14.sp)
            Text("查看下载", Modifier.appClickable(onClick = onDownloads).padding(8.dp), color = colors.textPrimary, fontSize = 14.sp)
        }
        val chunks = items.chunked(groupSize.coerceAtLeast(1))
        if (chunks.size > 1) {
            LazyRow(Modifier.fillMaxWidth().padding(horizontal = 10.dp), content =
                LazyRowBuilder(chunks, null, colors, scope, allSelected, downloadActive, chunk, scheduler, groupSize))
        }
        val text = if (syncing.value) "加载中" else message.value.ifEmpty { error }
        if (text.isNotEmpty()) Text(text, Modifier.padding(horizontal = 16.dp), color = colors.textSecondary, fontSize = 13.sp)
        val density = LocalDensity.current
        val columns = LocalWindowLayout.current.columnCount
        // The grid scrolls to the current episode, or to the first when it isn't listed.
        val current = items.indexOfFirst { it.id == currentEpisode }.coerceAtLeast(0)
        val box = DownloadSelectionBoxContent(density, items, columns, current, selected, gridState, episodes,
            downloads.keys, currentEpisode, downloads, selected)
        BoxWithConstraints(Modifier.weight(1f).fillMaxWidth()) { box(this) }
        val count = selected.value.count { it in selectable }
        AppButton(
            onClick = {
                scope.launch {
                    try {
                        SelectedDownloadsCollector(manager, show, quality, episodes, selectable, selected).invoke(this)
                        selected.value = emptySet()
                        allSelected.value = false
                        // On mobile data without permission the prompt asks before the worker runs.
                        if (OfflineDownloadService.canDownload(context)) OfflineDownloadService.start(context)
                        else retryVisible.value = true
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A refused id is reported on the picker.
                        message.value = e.message.orEmpty()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = count > 0,
        ) { Text("下载 ($count)") }
    }
    if (retryVisible.value) {
        AppDialog(
            onDismissRequest = { retryVisible.value = false },
            confirmButton = { StartDownloadButtonContent(manager, context, downloadActive, retryVisible).Content() },
            dismissButton = { ResetButtonContent(retryVisible).Content() },
            text = "当前为移动网络，是否使用流量下载？",
        )
    }
}

@Composable
private fun BackHandlerCompat(onBack: () -> Unit) = androidx.activity.compose.BackHandler(onBack = onBack)

/**
 * The drama player's downloads: the picker of the playing show (its details read again; the playing
 * [episodeId] starts checked), and the
 * downloads list in its place while [list] is set. Back closes the list, then the picker.
 */
@Composable
internal fun PlayerDownloads(repository: ContentRepository, dramaId: String?, episodeId: String, quality: Int, list: MutableState<Boolean>, onDismiss: () -> Unit) {
    val failure = remember(dramaId) { mutableStateOf<String?>(null) }
    val show by androidx.compose.runtime.produceState<Show?>(null, dramaId) {
        value = try {
            dramaId?.let { repository.loadDetail(it).show }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure.value = e.message.orEmpty()
            null
        }
    }
    if (list.value) OfflineScreenContent(repository, {}, {}, { list.value = false }, false)
    else show?.let { DownloadSelectionContent(it, repository, quality, episodeId, { list.value = true }, {}, onDismiss, null, 30, null) }
    if (!list.value && show == null) failure.value?.let { text ->
        BackHandlerCompat(onDismiss)
        Text(text.ifEmpty { "加载失败" }, Modifier.padding(16.dp), color = LocalAppColors.current.textSecondary, fontSize = 13.sp)
    }
}

/** The picker's grid reads and writes through these; the tile is the download sheet's. */
object DownloadScreens {
    fun getEpisodes(state: MutableState<List<Episode>>): List<Episode> = state.value

    fun getSelectedIds(state: MutableState<Set<String>>): Set<String> = state.value

    /** Scrolls again when the selection goes from empty to not empty (the current episode checked after loading). */
    fun getScrollTrigger(state: MutableState<Set<String>>): Boolean = state.value.isNotEmpty()

    fun statusText(item: RemoteEpisode): String = getStatusText(item)

    /** A queued or downloaded episode can't be checked again; an unavailable one neither. */
    fun toggleSelection(episode: Episode, state: MutableState<Set<String>>) {
        if (!episode.available) return
        state.value = if (episode.id in state.value) state.value - episode.id else state.value + episode.id
    }

    fun computeLabelLayout(episodes: List<Episode>, maxWidth: Dp, columns: Int, fontScale: Float): DownloadGridLayout =
        computeLabelLayout(episodes.map { it.displayTitle.ifBlank { it.number.toString() } }, maxWidth, columns, fontScale)

    @Composable
    fun showEpisodeTile(
        number: Int,
        selected: Boolean,
        disabled: Boolean,
        placeholder: Boolean,
        incomplete: Boolean,
        status: String,
        completed: Boolean,
        downloading: Boolean,
        fileName: String,
        compactLabel: Boolean,
        onToggle: () -> Unit,
    ) {
        // Only an available episode not yet stored ([incomplete]) takes a tap and shows its check
        // mark; a stored one (not [disabled]) shows its state; the current one is marked.
        showEpisodeTile(number, "", compactLabel, selected, incomplete, if (completed) "已下载" else status,
            downloading || placeholder, if (incomplete) onToggle else ({}))
    }
}

/** Labels of anime episodes: titled ones keep their title when any title differs from the number. */
object DownloadStateUtil {
    class Label(private val value: String) {
        fun text(): String = value
    }

    fun hasSelectable(episodes: List<AnimeEpisode>): Boolean = episodes.any { it.title.isNotBlank() && it.title != it.number.toString() }

    fun labelFor(episode: AnimeEpisode, selectable: Boolean): Label =
        Label(if (selectable && episode.title.isNotBlank()) episode.title else episode.number.toString())
}

/** Episodes by number, then id. */
object EpisodeOrder : Comparator<Episode> {
    override fun compare(a: Episode, b: Episode): Int = compareValuesBy(a, b, { it.number }, { it.id })
}

/** Moves the picker's grid: a range tab to its first episode, the current episode into view. */
class SyncScheduler(private val gridState: LazyGridState, private val offset: Int = 0) {
    suspend fun syncChunk(index: Int) = gridState.scrollToItem(index)

    suspend fun syncRange(start: Int, count: Int) {
        if (start < count) gridState.scrollToItem(start, offset)
    }
}

private val networks = WeakHashMap<AnimeRepository, ContentRepository>()

/** The content client of the anime mode's session (download store scope, episode pages). */
internal val AnimeRepository.network: ContentRepository
    get() = synchronized(networks) { networks.getOrPut(this) { ContentRepository(context, secureStore) } }

internal fun updateDownloadItems(state: MutableState<List<Episode>>, value: List<Episode>) { state.value = value }
internal fun readEpisodes(state: MutableState<List<Episode>>): List<Episode> = state.value
internal fun updateCategoryFilter(state: MutableState<String>, value: String) { state.value = value }
internal fun setSyncing(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun updateAllSelected(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun updateDownloadActive(state: MutableState<Boolean>, value: Boolean) { state.value = value }
internal fun setIndexValue(state: MutableIntState, value: Int) { state.intValue = value }
internal fun getIndexValue(state: MutableIntState): Int = state.intValue
internal fun isSelectionActive(state: MutableState<Boolean>): Boolean = state.value
internal fun setSearchQuery(state: MutableState<String>, value: String) { state.value = value }

/** The screen's backdrop under the content drawn after it ([surface] is the content's own). */
@Composable
internal fun AppScaffold(background: androidx.compose.ui.graphics.Color, surface: androidx.compose.ui.graphics.Color) {
    androidx.compose.foundation.layout.Box(Modifier.fillMaxSize().background(background))
}
