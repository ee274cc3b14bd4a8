/*
 * Wraps one LibraryScreen call in a composable lambda object, so the screen can be passed where
 * composable () -> Unit content is expected. All fourteen constructor values are stored and
 * forwarded unchanged each time invoke composes.
 */
package app.ui

class MyScreenContent(
    private val contentRepository: app.media.ContentRepository,
    private val playbackHistory: app.media.PlaybackHistory,
    private val onSelect: (android.net.Uri) -> Unit,
    private val isLoading: Boolean,
    private val isRefreshing: Boolean,
    private val onItemClick: (android.net.Uri) -> Unit,
    private val onRefresh: () -> Unit,
    private val listState: app.ui.ListState,
    private val enabled: Boolean,
    private val repository: app.media.AnimeRepository,
    private val summary: app.media.AnimeFavoriteSummary,
    private val onDismiss: () -> Unit,
    private val favoritesRepo: app.media.AnimeRepository,
    private val onStatus: (String) -> Unit
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override operator fun invoke() {
        // Arguments are positional, so their order must match LibraryScreen's parameter order.
        // repository and favoritesRepo share a type, as do onSelect and onItemClick, so swapping
        // either pair still compiles.
        LibraryScreen(
            contentRepository,
            playbackHistory,
            onSelect,
            isLoading,
            isRefreshing,
            onItemClick,
            onRefresh,
            listState,
            enabled,
            repository,
            summary,
            onDismiss,
            favoritesRepo,
            onStatus
        )
    }
}
