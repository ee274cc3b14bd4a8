/*
 * Draws one episode tile. Its flags come from three sources: membership in visibleIds, the shared
 * selection set, and the episode's entry in downloads. Everything goes to
 * DownloadScreens.showEpisodeTile. Its onToggle writes back into selectedState, so the next
 * recomposition sees the changed selection.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media.Episode
import app.media2.RemoteEpisode

/**
 * 网格项渲染：根据当前选择/可见状态计算状态文案，并绑定点击动作。
 */
class DownloadGridItem(
    private val episodes: List<Episode>,
    private val visibleIds: Set<String>,
    private val titleFilter: String,
    private val downloads: Map<String, RemoteEpisode>,
    private val layout: DownloadGridLayout,
    private val selectedState: MutableState<Set<String>>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val episode = episodes[index] // 当前项集数数据
        val selectedIds = DownloadScreens.getSelectedIds(selectedState) // 当前选中集集合
        DownloadScreens.showEpisodeTile(
            number = episode.number,
            selected = episode.id in selectedIds,
            disabled = episode.id !in visibleIds,
            placeholder = episode.id == titleFilter,
            incomplete = episode.available && episode.id !in visibleIds,
            status =
                if (episode.id in visibleIds) {
                    // Only visible episodes whose download is not complete get status text.
                    // getValue throws if a visible id has no downloads entry, so every visible id
                    // needs one. For example, state "queued" yields statusText of that entry, and
                    // "complete" yields an empty string.
                    if (downloads[episode.id]?.state != "complete") {
                        DownloadScreens.statusText(downloads.getValue(episode.id))
                    } else {
                        ""
                    }
                } else {
                    ""
                },
            completed = downloads[episode.id]?.state == "complete",
            downloading = downloads[episode.id]?.state in listOf("queued", "downloading"),
            fileName = episode.displayTitle,
            compactLabel = layout.compactNumeric,
            onToggle = { DownloadScreens.toggleSelection(episode, selectedState) }, // 点击切换选择
        )
    }
}
