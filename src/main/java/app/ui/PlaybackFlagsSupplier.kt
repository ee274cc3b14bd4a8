/*
 * Wraps allClearFlags as a no-argument Boolean supplier that reads each held state's value at call
 * time, so its results follow later state changes without rebuilding it.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeEpisode

internal class PlaybackFlagsSupplier(
    private val buffering: MutableState<Boolean>,
    private val flagEnabled: MutableState<Boolean>,
    private val focused: MutableState<Boolean>,
    private val playbackMode: MutableState<PlaybackMode>,
    private val queue: MutableState<MutableList<AnimeEpisode>?>,
    private val seekTarget: MutableState<Long?>,
    private val readyState: MutableState<Boolean>,
    private val itemValue: MutableState<AnimeEpisode>,
    private val peekedLong: MutableState<Long?>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Nullable states count as set when non-null, and the seventh flag is true if either the
        // ready state or the current episode's isReady is true.
        return allClearFlags(
            buffering.value,
            flagEnabled.value,
            focused.value,
            playbackMode.value != PlaybackMode.None,
            queue.value != null,
            seekTarget.value != null,
            readyState.value || itemValue.value.isReady,
            peekedLong.value != null,
        )
    }
}
