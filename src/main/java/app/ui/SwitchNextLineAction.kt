package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.media.AnimeEpisode

/**
 * Callback form of switchToNextLine, with the screen's states: the lines by episode id, the wish to
 * play, the resume position, the controls' visibility and the reload token.
 */
internal class SwitchNextLineAction(
    private val lineStates: SnapshotStateMap<String, String>,
    private val episode: AnimeEpisode,
    private val player: DramaPlayer,
    private val playing: MutableState<Boolean>,
    private val durationMs: MutableLongState,
    private val hintVisible: MutableState<Boolean>,
    private val seekStep: MutableIntState,
) : () -> Unit {
    override fun invoke() { switchToNextLine(lineStates, episode, player, playing, durationMs, hintVisible, seekStep) }
}
