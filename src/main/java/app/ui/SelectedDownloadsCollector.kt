/*
 * Queues episodes for offline download. From the list in selectedState, it keeps those whose id is
 * in both the set held by visibleState and visibleIds. It then passes them, with show and index,
 * to manager.addEpisodes.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.Episode
import app.media.Show
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CoroutineScope

/**
 * 选择下载流程工作块：筛选已展示且仍选择的 episode，并写入下载管理器。
 */
class SelectedDownloadsCollector(
    private val manager: OfflineDownloadManager,
    private val show: Show,
    private val index: Int,
    private val selectedState: MutableState<List<Episode>>,
    private val visibleIds: Set<String>,
    private val visibleState: MutableState<Set<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The filter keeps the list order. If nothing matches, an empty list is still passed on.
        val selectedEpisodes =
            DownloadScreens.getEpisodes(selectedState).filter { episode ->
                episode.id in DownloadScreens.getSelectedIds(visibleState) &&
                    episode.id in visibleIds
            }
        manager.addEpisodes(show, selectedEpisodes, index)
    }
}
