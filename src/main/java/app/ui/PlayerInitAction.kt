/*
 * Adapts updatePlayback to a no-argument callback. On each invoke it forwards the flag, the
 * ExoPlayer, the seek callback, the DramaPlayer and six state holders in constructor order.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayerInitAction(
    private val flag: Boolean,
    private val player: ExoPlayer,
    private val onSeek: (Boolean) -> Unit,
    private val episodePlayer: DramaPlayer,
    private val first: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val ready: MutableState<GestureState>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<Boolean>,
    private val paused: MutableState<PlaybackMode>,
) : Function0<Unit> {
    override fun invoke() {
        // updatePlayback receives the holders themselves, so it reads their values at invoke time,
        // not when this action is built.
        updatePlayback(flag, player, onSeek, episodePlayer, first, progress, ready, loading, error, paused)
    }
}
