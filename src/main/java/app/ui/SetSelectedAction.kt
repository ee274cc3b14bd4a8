/*
 * Selecting an id replaces the playback state with a new one at 0 ms, discarding any earlier
 * position.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SetSelectedAction(private val state: MutableState<PlaybackState?>) : Function1<String, Unit> {
	override fun invoke(value: String) {
		replaceDanmakuState(state, PlaybackState(id = value, positionMillis = 0L))
	}
}

private fun replaceDanmakuState(state: MutableState<PlaybackState?>, value: PlaybackState?) {
	state.value = value
}
