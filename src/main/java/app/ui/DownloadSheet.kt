package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.Show
import app.media2.RemoteEpisode
import com.eldetor.app.offline.OfflineDownloadManager

/**
 * A show's downloads ([DownloadSheetContent]) over the downloads list: its episodes with their
 * state, the edit mode with select all and delete; a finished episode opens through [onPlay]; back
 * closes it.
 */
@Composable
internal fun ShowDownloadsSheet(
    show: Show,
    offline: OfflineDownloadManager,
    items: List<RemoteEpisode>,
    onPlay: (RemoteEpisode) -> Unit,
    onDismiss: () -> Unit,
) {
    val selected = remember(show.id) { mutableStateOf(emptySet<String>()) }
    val visible = remember(show.id) { mutableStateOf(emptySet<String>()) }
    val editMode = remember(show.id) { mutableStateOf(false) }
    val error by offline.errorMessage.collectAsState()
    val colors = LocalAppColors.current
    val episodes = items.filter { it.show.id == show.id }.sortedBy { it.number }
    BackHandler(onBack = onDismiss)
    Column(Modifier.fillMaxSize().background(colors.surface)) {
        if (error.isNotEmpty()) Text(error, Modifier.padding(horizontal = 16.dp), color = colors.textSecondary, fontSize = 13.sp)
        DownloadSheetContent(show, episodes, null, selected, visible, editMode, colors, onPlay) { ids ->
            // The manager reports a refused delete on its error state.
            ids.forEach { id -> runCatching { offline.delete(id) }.onFailure { offline.errorMessage.value = it.message.orEmpty() } }
        }.renderSheet(this)
    }
}

/**
 * The grid of the download sheet: plain episode numbers (up to four digits) fit square tiles, one
 * per 60 dp of width at the current font scale and at least [columnCount]; longer labels take
 * [columnCount] columns (one to three) of 48 dp tiles.
 */
internal fun computeLabelLayout(labels: List<String>, maxWidth: Dp, columnCount: Int, fontScale: Float): DownloadGridLayout {
    val compact = labels.all { label -> label.length <= 4 && label.all { it.isDigit() } }
    return if (compact) {
        DownloadGridLayout(true, (maxWidth.value / (60f * fontScale)).toInt().coerceAtLeast(columnCount).coerceAtLeast(1), 0f)
    } else {
        DownloadGridLayout(false, columnCount.coerceIn(1, 3), 48f * fontScale)
    }
}

/** One episode tile of the download sheet: its number, its download state, a mark when selected in edit mode. */
@Composable
internal fun showEpisodeTile(
    episodeNumber: Int,
    coverUrl: String,
    compactNumbers: Boolean,
    selected: Boolean,
    selectionMode: Boolean,
    statusText: String,
    showStatus: Boolean,
    onToggleSelection: () -> Unit,
) {
    EpisodeGridCell(
        number = episodeNumber,
        selected = selected,
        modifier = if (compactNumbers) Modifier.aspectRatio(1f) else Modifier.height(48.dp),
        onClick = onToggleSelection,
        showPlayingBars = false,
        label = if (statusText.isEmpty()) episodeNumber.toString() else "$episodeNumber\n$statusText",
        square = compactNumbers,
    ) {
        if (selectionMode) {
            Text(if (selected) "✓" else "○", Modifier.align(Alignment.TopEnd).padding(4.dp), fontSize = 11.sp)
        } else if (showStatus) {
            Text("↓", Modifier.align(Alignment.TopEnd).padding(4.dp), fontSize = 11.sp)
        }
    }
}

/** The delete button under the sheet's grid in edit mode; off while nothing is selected. */
@Composable
internal fun showDeleteFooter(enabled: Boolean, onDelete: () -> Unit) {
    AppButton(onClick = onDelete, modifier = Modifier.fillMaxWidth().padding(16.dp), enabled = enabled) {
        Text(Strings.text("delete"))
    }
}
