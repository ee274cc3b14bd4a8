/*
 * Holds the arguments for ShowDetailsScreen and renders it from composeContent. Several parameters
 * reach the screen under different names: content becomes onRelated, onPlay becomes
 * onFavoriteChanged, onItemClick becomes onPlay, and flag becomes isVisible. Keep this mapping in
 * mind when renaming callbacks.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.media.ContentRepository
import app.media.ShowDetail
import org.json.JSONObject

internal class ShowDetailsContentUpdate(
    val showId: String,
    val repository: ContentRepository,
    val showDetail: ShowDetail?,
    val onBack: () -> Unit,
    val content: (String, String) -> Unit,
    val onPlay: (String, String, JSONObject, Boolean) -> Unit,
    val onItemClick: (String) -> Unit,
    val flag: Boolean,
) {
    @Composable
    fun composeContent() {
        ShowDetailsScreen(
            id = showId,
            api = repository,
            show = showDetail,
            onBack = onBack,
            onRelated = content,
            onFavoriteChanged = onPlay,
            onPlay = onItemClick,
            isVisible = flag,
        )
    }
}
