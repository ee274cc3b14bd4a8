/*
 * Builds the sheet's select-all: every episode id goes into one set, and that set replaces the
 * selection state in a single write.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media2.RemoteEpisode

private class CollectItemIdsAction(
    private val episodes: List<RemoteEpisode>,
    private val visibleIds: MutableState<Set<String>>,
) {
    val run: () -> Unit = run@{
        // The set drops duplicate ids, and an empty episode list clears the selection.
        val ids = episodes.mapTo(mutableSetOf()) { it.id }
        updateVisibleIds(visibleIds, ids)
    }
}

/** The download sheet's select all: every episode of the sheet becomes selected. */
internal fun selectAll(episodes: List<RemoteEpisode>, selected: MutableState<Set<String>>) =
    CollectItemIdsAction(episodes, selected).run()

private fun updateVisibleIds(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}
