/*
 * Shows a browse screen in which a channel and a genre, both held in saveable strings, choose
 * which paged list of titles the grid shows. Chip taps and jump requests both write those two
 * strings, and the pair forms the key under which a controller is fetched from the cache namespace
 * and then started. The filter lists are loaded once per repository and only add chips. If that
 * load fails, only the two "all" chips remain, and the grid still loads.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeFilters
import app.media.AnimeRepository
import app.media.BrowseChannel
import app.media.loadAnimeFilters
import app.media.loadBrowsePage
import kotlinx.coroutines.CancellationException

/**
 * The anime 片库: the channel and genre chips over a grid of the matching titles. It opens on
 * [category]; a jump (a section's "more", a genre from a title) picks its channel or genre. Each
 * pick keeps its own list in [cache].
 */
@Composable
fun AnimeChannelScreen(
    repository: AnimeRepository,
    category: String,
    cache: CacheNamespace,
    onClose: () -> Unit,
    onSearch: () -> Unit,
    onOpenDetail: (String) -> Unit,
    jump: ChannelJumpState,
) {
    val palette = LocalRowColors.current
    var channel by rememberSaveable { mutableStateOf(category) }
    var genre by rememberSaveable { mutableStateOf("") }
    var filters by remember(repository) { mutableStateOf<AnimeFilters?>(null) }
    // This effect reruns only when the nonce changes. Nonce 0 means no jump has been asked for, so
    // the first composition keeps the saved channel and genre.
    LaunchedEffect(jump.nonce) {
        if (jump.nonce == 0) return@LaunchedEffect
        // A named category wins. Otherwise a positive id becomes its decimal string (categoryId 12
        // gives "12"), and 0 or a negative id gives "", the "all" channel. Every jump also
        // overwrites the genre, and a null genre clears it.
        channel = jump.category ?: jump.categoryId.takeIf { it > 0 }?.toString().orEmpty()
        genre = jump.genre.orEmpty()
    }
    LaunchedEffect(repository) {
        // Cancellation is rethrown so that leaving composition, or a new repository, stops the
        // load. Any other failure leaves filters null.
        filters = try {
            repository.loadAnimeFilters()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    // Because channel and genre are keys, each pick yields a new controller and restarts the start
    // effect below. The loader lambda reads page.intValue each time it runs, not when it is built.
    val controller = remember(repository, cache, channel, genre) {
        cache.controller("browse:$channel:$genre") {
            val page = mutableIntStateOf(1)
            ScheduleController(page) { repository.loadBrowsePage(channel, genre, page.intValue) }
        }
    }
    // start runs once per controller instance, because the effect is keyed on that instance.
    LaunchedEffect(controller) { controller.start() }
    Column(Modifier.fillMaxSize().background(palette.background)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("‹", Modifier.appClickable(onClick = onClose).padding(8.dp), color = palette.textPrimary, fontSize = 18.sp)
            Row(Modifier.weight(1f).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // The "all" entry has id "", matching the blank channel, so it is the selected
                // chip when no channel is picked. Entries that are not BrowseChannel are dropped.
                val channels = listOf(BrowseChannel("", Strings.text("anime_channel_all"), "", "")) + filters?.channels().orEmpty().filterIsInstance<BrowseChannel>()
                for (item in channels) FilterChip(item.channelName, item.channelId == channel) { channel = item.channelId }
            }
            Text(Strings.text("search"), Modifier.appClickable(onClick = onSearch).padding(8.dp), color = palette.textSecondary, fontSize = 14.sp)
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // An empty genre means all genres, so this chip is selected whenever no genre name is
            // set.
            FilterChip(Strings.text("anime_genre_all"), genre.isEmpty()) { genre = "" }
            for (name in filters?.genres().orEmpty().filterIsInstance<String>()) FilterChip(name, name == genre) { genre = name }
        }
        AnimeTitleGrid(controller, onOpenDetail)
    }
}

/**
 * Selection shows only through the accent colour and bold weight; both states keep the same size
 * and padding.
 */
@Composable
private fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val palette = LocalRowColors.current
    Text(
        label,
        Modifier.clip(RoundedCornerShape(14.dp)).padding(vertical = 2.dp)
            .appClickable(onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (selected) palette.accent else palette.textSecondary,
        fontSize = 14.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
    )
}
