/*
 * Composable lambda that holds every argument of AnimeTitleScreen, so the screen can be passed
 * around as one @Composable () -> Unit and drawn on invoke.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository

class RecomposeWrapper(
    private val repository: AnimeRepository,
    private val animeId: String,
    private val controller: DiskCache,
    private val onBack: () -> Unit,
    private val onSubmit: (String) -> Unit,
    private val onShare: () -> Unit,
    private val playback: MutableState<String?>,
    private val onItemClick: (Int, Int, String) -> Unit,
    private val onReaction: (String) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order must keep matching AnimeTitleScreen's
        // parameter order.
        AnimeTitleScreen(
            repository,
            animeId,
            controller,
            onBack,
            onSubmit,
            onShare,
            playback,
            onItemClick,
            onReaction
        )
    }

}
