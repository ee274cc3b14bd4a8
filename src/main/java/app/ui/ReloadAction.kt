/*
 * No-argument callback that forwards a player, an episode, the keepPlaying and forceReload flags
 * and a set of screen states to refreshPlayer. The two booleans are fixed when it is built, while
 * the states are passed as state holders, not as their values.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

internal class ReloadAction(
    private val player: DramaPlayer,
    private val keepPlaying: Boolean,
    private val episode: AnimeEpisode,
    private val forceReload: Boolean,
    private val playing: MutableState<Boolean>,
    private val buffering: MutableState<Boolean>,
    private val ready: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val focused: MutableState<Boolean>,
    private val visible: MutableState<Boolean>,
    private val hint: MutableState<Boolean>,
    private val queue: MutableState<MutableList<AnimeEpisode>?>,
    private val errorState: MutableState<String?>,
    private val selectedLine: MutableState<Int?>,
    private val volume: MutableFloatState,
) : () -> Unit {
    override fun invoke() { refreshPlayer(player, keepPlaying, episode, forceReload, playing, buffering, ready, paused, focused, visible, hint, queue, errorState, selectedLine, volume) }
}
