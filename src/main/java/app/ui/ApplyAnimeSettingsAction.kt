/*
 * Wraps a call to updatePlayback as a no-argument callback. The auto-play flag, the ExoPlayer, the
 * toggle callback and the playback, speed, gesture, loading, error and mode states are captured at
 * construction, so a UI handler can trigger the update later.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.media3.exoplayer.ExoPlayer

internal class ApplyAnimeSettingsAction(
    private val autoPlay: Boolean,
    private val player: ExoPlayer,
    private val onToggle: (Boolean) -> Unit,
    private val episodePlayer: DramaPlayer,
    private val playbackState: MutableState<Boolean>,
    private val speedValue: MutableFloatState,
    private val sourceState: MutableState<GestureState>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val statusState: MutableState<PlaybackMode>,
) : () -> Unit {
    override fun invoke() {
        // Passes the same captured objects on every call, in constructor order.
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
