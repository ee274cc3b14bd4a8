/*
 * Wraps AnimeTitleScreen so its screen dependencies and callbacks can be captured once in a holder
 * and composed later through render.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository

/**
 * Every constructor argument is forwarded to AnimeTitleScreen unchanged, under the same name.
 */
private class AnimeTitleRecomposeBlock(
    private val repository: AnimeRepository,
    private val cardId: String,
    private val diskCache: DiskCache,
    private val onBack: () -> Unit,
    private val onEpisodeClick: (String) -> Unit,
    private val onMoreClick: () -> Unit,
    private val playerState: MutableState<String?>,
    private val onGenreClick: (Int, Int, String) -> Unit,
    private val onPlayEpisode: (String) -> Unit,
) {
            /**
             * This has to be called from a composable context because it composes AnimeTitleScreen
             * directly.
             */
            @Composable
            fun render() {
                AnimeTitleScreen(
                repository = repository,
                cardId = cardId,
                diskCache = diskCache,
                onBack = onBack,
                onEpisodeClick = onEpisodeClick,
                onMoreClick = onMoreClick,
                playerState = playerState,
                onGenreClick = onGenreClick,
                onPlayEpisode = onPlayEpisode,
            )
            }
}
