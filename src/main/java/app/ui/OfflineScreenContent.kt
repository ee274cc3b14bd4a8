package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.media.Show
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.ContentRepository
import app.media2.RemoteEpisode
import app.account.Strings
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The downloads list: every row of the scope's offline index (the anime store when [anime]) with
 * its state and progress, the storage the downloads take (DelayedUpdateJob), a tap on a row to open
 * its show's download sheet (a finished episode plays from there) and a delete button per row. It refreshes on each change of the manager's revision.
 */
@Composable
fun OfflineScreenContent(
    manager: ContentRepository,
    onPlay: (RemoteEpisode) -> Unit,
    onLogin: () -> Unit,
    onDismiss: () -> Unit,
    anime: Boolean,
) {
    val context = LocalContext.current
    val offline = remember(context, manager, anime) {
        if (anime) OfflineDownloadManager.registry.getAnimeCache(context)
        else OfflineDownloadManager.registry.getCache(context, manager.contentScope)
    }
    val revision by offline.revision.collectAsState()
    val error by offline.errorMessage.collectAsState()
    val items by produceState(emptyList<RemoteEpisode>(), offline, revision) {
        value = withContext(Dispatchers.IO) { offline.allItems }
    }
    // The downloaded shows' details are read again while the screen is resumed (drama store only).
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle, offline) { downloadQueueStarter(lifecycle, anime, context, manager, offline) }
    var sheetShow by remember(offline) { mutableStateOf<Show?>(null) }
    val bytes = remember(offline) { mutableLongStateOf(0L) }
    LaunchedEffect(offline, revision) { DelayedUpdateJob(offline, bytes).runSuspend(this) }
    val palette = LocalRowColors.current
    RootPage(Strings.text("route_downloads"), onBack = onDismiss) {
        sheetShow?.let { show -> return@RootPage ShowDownloadsSheet(show, offline, items, onPlay) { sheetShow = null } }
        Text("已用空间 ${formatBytes(bytes.longValue)}", Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = palette.textSecondary, fontSize = 13.sp)
        if (error.isNotEmpty()) Text(error, Modifier.padding(horizontal = 16.dp), color = palette.textSecondary, fontSize = 13.sp)
        LazyColumn(Modifier.fillMaxWidth()) {
            items(items, key = { it.id }) { item ->
                Row(
                    Modifier.fillMaxWidth().appClickable { sheetShow = item.show }.padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        Text("${item.show.title} 第${item.number}集", color = palette.textPrimary, fontSize = 15.sp)
                        Text(if (item.state == "complete") formatBytes(item.total) else getStatusText(item), color = palette.textSecondary, fontSize = 12.sp)
                    }
                    AppTextButton(onClick = {
                        // The manager reports a refused delete on its error state.
                        runCatching { offline.delete(item.id) }.onFailure { offline.errorMessage.value = it.message.orEmpty() }
                    }) { Text("删除", color = palette.textPrimary, fontSize = 14.sp) }
                }
            }
        }
    }
}

/** A download's state, its progress and the message of its last failure, e.g. "downloading 40%". */
internal fun getStatusText(item: RemoteEpisode): String {
    val percent = if (item.total > 0) (item.bytes * 100 / item.total).toInt() else 0
    return "${item.state} $percent%" + (if (item.message.isNotEmpty()) " ${item.message}" else "")
}

/** Writes the byte total read off the main thread into the screen's state. */
internal fun setCurrentBytesValue(state: MutableLongState, value: Long) {
    state.longValue = value
}

private fun formatBytes(bytes: Long): String = when {
    bytes >= 1L shl 30 -> "%.1f GB".format(bytes / (1L shl 30).toDouble())
    bytes >= 1L shl 20 -> "%.1f MB".format(bytes / (1L shl 20).toDouble())
    else -> "%.1f KB".format(bytes / 1024.0)
}
