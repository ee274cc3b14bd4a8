package app.ui

import androidx.compose.runtime.Composable
import app.media.BrowseTag
import app.media.ContentRepository
import app.media.ShowDetail

internal class ShowDetailsContentUpdate(
    val showId: String,
    val repository: ContentRepository,
    val showDetail: ShowDetail,
    val onBack: () -> Unit,
    val content: @Composable () -> Unit,
    val onPlay: (String, String, String, String) -> Unit,
    val onItemClick: (BrowseTag) -> Unit,
    val flag: Boolean,
) : Update {
    @Composable
    override fun composeContent() {
        ShowDetailsScreen(
            showId = showId,
            repository = repository,
            showDetail = showDetail,
            onBack = onBack,
            content = content,
            onPlay = onPlay,
            onItemClick = onItemClick,
            flag = flag,
        )
    }
}
