/*
 * Holds a player, a ready callback, a gesture callback, a client, the episode and title data and
 * several screen states, and forwards all of them in fixed order to dispatchGesture on every call.
 * It keeps no state of its own, and show may be null and is passed through as is.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode
import app.media.AnimeTitle
import app.media.Show

internal class PlaybackSetupAction(
    private val player: DramaPlayer,
    private val onReady: () -> Unit,
    private val playing: MutableState<Boolean>,
    private val volume: MutableFloatState,
    private val focused: MutableState<Boolean>,
    private val episode: AnimeEpisode,
    private val onGesture: (Any?, Any?) -> Unit,
    private val visible: MutableState<Boolean>,
    private val hint: MutableState<Boolean>,
    private val client: AnimeClient,
    private val show: Show?,
    private val title: AnimeTitle,
    private val durationMs: MutableLongState,
    private val controls: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { dispatchGesture(player, onReady, playing, volume, focused, episode, onGesture, visible, hint, client, show, title, durationMs, controls) }
}
