package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media2.RemoteEpisode

private class LazyGridItemContent(
    private val episodes: List<RemoteEpisode>,
    private val grid: DownloadGridLayout,
    private val visibleIds: MutableState<Set<String>>,
    private val selectionMode: MutableState<Boolean>,
    private val onItemClick: (RemoteEpisode) -> Unit,
    private val category: MutableState<String>,
) {
    @Composable
    fun LazyGridItemScope.Content(
        index: Int,
    ) {
        val episode = episodes[index]
        showEpisodeTile(
            episodeNumber = episode.episodeNumber,
            coverUrl = episode.coverUrl,
            compactNumbers = grid.compactNumeric,
            selected = readVisibleIds(visibleIds).contains(episode.id),
            selectionMode = checkShowLoading(selectionMode),
            statusText = if (episode.status == "complete") {
                ""
            } else {
                getStatusText(episode)
            },
            showStatus = episode.status in setOf("queued", "downloading"),
            onToggleSelection = SelectItemAction(episode, onItemClick, selectionMode, visibleIds, category).run,
        )
    }
}
