package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayerInitAction(
    private val flag: Boolean,
    private val player: ExoPlayer,
    private val onSeek: (Long) -> Unit,
    private val episodePlayer: DramaPlayer,
    private val first: MutableState<*>,
    private val progress: MutableFloatState,
    private val ready: MutableState<*>,
    private val loading: MutableState<*>,
    private val error: MutableState<*>,
    private val paused: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        // flag is captured at construction, so each call uses the value from when the action was
        // built, not the current one.
        updatePlayback(flag, player, onSeek, episodePlayer, first, progress, ready, loading, error, paused)
    }
}
