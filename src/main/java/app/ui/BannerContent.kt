package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository

private class BannerContent(
    private val repository: AnimeRepository,
    private val bannerVisible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        AnimeModeHost.AnimeDownloadDestination(repository, onDismiss = { setBannerVisible(bannerVisible, false) })
    }
}
