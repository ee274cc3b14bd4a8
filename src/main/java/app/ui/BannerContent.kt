/*
 * Shows the anime download destination for a repository; its dismiss callback hands the banner
 * visibility state and false to AnimeModeHost.writeVisible.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository

internal class BannerContent(
    private val repository: AnimeRepository,
    private val bannerVisible: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AnimeModeHost.AnimeDownloadDestination(repository, onDismiss = { AnimeModeHost.writeVisible(bannerVisible, false) })
    }
}
