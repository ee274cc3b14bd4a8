package app.ui

import androidx.compose.runtime.MutableState
import app.media2.RemoteEpisode

private class CollectItemIdsAction(
    private val episodes: List<RemoteEpisode>,
    private val visibleIds: MutableState<Set<String>>,
) {
    val run: () -> Unit = run@{
        // Collecting into a set collapses duplicate ids. The result replaces any earlier
        // selection.
        val ids = episodes.mapTo(mutableSetOf()) { it.id }
        updateVisibleIds(visibleIds, ids)
    }
}
