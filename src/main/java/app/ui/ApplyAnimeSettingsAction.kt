package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer

/**
 * Captures autoPlay as a fixed value and the player states as shared holders. updatePlayback
 * therefore works on what those holders contain when invoked.
 */
internal class ApplyAnimeSettingsAction(
    private val autoPlay: Boolean,
    private val player: ExoPlayer,
    private val onToggle: (Boolean) -> Unit,
    private val episodePlayer: DramaPlayer,
    private val playbackState: MutableState<Any>,
    private val speedValue: State<Float>,
    private val sourceState: MutableState<Any>,
    private val loadingState: MutableState<Any>,
    private val errorState: MutableState<Any>,
    private val statusState: MutableState<Any>,
) : () -> Unit {
    override fun invoke() {
        // Positional call; several neighbours share MutableState<Any>, so keep this order matching
        // updatePlayback.
        updatePlayback(
            autoPlay,
            player,
            onToggle,
            episodePlayer,
            playbackState,
            speedValue,
            sourceState,
            loadingState,
            errorState,
            statusState,
        )
    }
}
