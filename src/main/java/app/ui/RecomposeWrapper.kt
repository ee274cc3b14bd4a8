package app.ui

import androidx.compose.runtime.Composable
import app.media.AnimeRepository

/**
 * Holds every argument for AnimeTitleScreen so the composable content can be passed as a value;
 * each invoke forwards them unchanged.
 */
class RecomposeWrapper(
    private val repository: AnimeRepository,
    private val animeId: String,
    private val controller: DanmakuController,
    private val onBack: () -> Unit,
    private val onSubmit: (DanmakuList) -> Unit,
    private val onShare: () -> Unit,
    private val playback: PlaybackState,
    private val onItemClick: (AnimeType) -> Unit,
    private val onReaction: (String?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AnimeTitleScreen(
            repository = repository,
            animeId = animeId,
            controller = controller,
            onBack = onBack,
            onSubmit = onSubmit,
            onShare = onShare,
            playback = playback,
            onItemClick = onItemClick,
            onReaction = onReaction
        )
    }

}
