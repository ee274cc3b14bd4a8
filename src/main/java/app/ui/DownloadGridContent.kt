/*
 * Builds the grid body: one tile per episode read from selectedState through
 * DownloadScreens.getEpisodes, each drawn by DownloadGridItem, and then a full-width spacer. The
 * episode list is read once per invoke, so the key lambda and every item lambda index into the
 * same snapshot.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.media.Episode
import app.media2.RemoteEpisode

/**
 * LazyGridScope 的内容构造器：注册 item 列表并追加尾部占位。
 */
class DownloadGridContent(
    private val selectedState: MutableState<List<Episode>>,
    private val visibleIds: Set<String>,
    private val titleFilter: String,
    private val downloads: Map<String, RemoteEpisode>,
    private val layout: DownloadGridLayout,
    private val gridSelectedState: MutableState<Set<String>>,
    private val tileHeight: Dp,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val episodes = DownloadScreens.getEpisodes(selectedState)
        // Keys are episode ids, so ids must be unique in the list, because the lazy grid rejects
        // duplicate keys. The episodes list is passed to DownloadGridItem, which looks up the item
        // by itemIndex.
        scope.items(
            count = episodes.size,
            key = { index -> episodes[index].id },
            contentType = { index -> "download-item-$index" },
        ) { itemIndex ->
            DownloadGridItem(
                episodes = episodes,
                visibleIds = visibleIds,
                titleFilter = titleFilter,
                downloads = downloads,
                layout = layout,
                selectedState = gridSelectedState,
            ).invoke(this, itemIndex)
        }
        // 尾部占位占满整行
        scope.item(key = "download-tail", span = { GridItemSpan(maxLineSpan) }) {
            Spacer(Modifier.height(tileHeight))
        }
    }
}
