/*
 * Copies the cursor's show id and name into two shared states, but only when the cursor exists and
 * points at this show.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.Show

class SelectionSyncAction(
    private val cursor: PlaybackCursor?,
    private val show: Show,
    private val state1: MutableState<*>,
    private val state2: MutableState<*>,
) : Function0<Unit> {
    override fun invoke() {
        // A null cursor, or one for another show, ends the call and leaves both states untouched.
        val ids = cursor?.takeIf { it.showId == show.id } ?: return
        setSelectedId(state1, ids.showId)
        setSelectedName(state2, ids.showName)
    }
}

@Suppress("UNCHECKED_CAST")
private fun setSelectedId(state: MutableState<*>, value: String) {
    (state as MutableState<String>).value = value
}

@Suppress("UNCHECKED_CAST")
private fun setSelectedName(state: MutableState<*>, value: String) {
    (state as MutableState<String>).value = value
}
