/*
 * Composable wrapper that passes the anime repository and content callback to
 * AnimeModeHost.AnimeDownloadDestination.
 */
package app.ui

import androidx.compose.runtime.Composable

class ContentComposable(
    private val animeRepository: app.media.AnimeRepository,
    private val content: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AnimeModeHost.AnimeDownloadDestination(animeRepository, content)
    }
}
