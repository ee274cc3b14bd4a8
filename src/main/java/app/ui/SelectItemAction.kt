/*
 * Decides what a tap on an episode tile does. In edit mode, the episode's id is toggled in the
 * selection set. Otherwise a finished episode goes to onItemClick, and any other episode has its
 * id written to the category state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media2.RemoteEpisode

class SelectItemAction(
    private val episode: RemoteEpisode,
    private val onItemClick: (RemoteEpisode) -> Unit,
    private val selectionMode: MutableState<Boolean>,
    private val visibleIds: MutableState<Set<String>>,
    private val category: MutableState<String>,
) {
    val run: () -> Unit = run@{
        if (checkShowLoading(selectionMode)) {
            val ids = visibleIds
            // A new set is written each time. For example, with {a, b} selected, tapping b writes
            // {a}, and tapping c writes {a, b, c}.
            updateVisibleIds(ids, if (readVisibleIds(ids).contains(episode.id)) {
                readVisibleIds(ids) - episode.id
            } else {
                readVisibleIds(ids) + episode.id
            })
            // In edit mode a tap never opens an episode or sets the category.
            return@run
        }
        if (episode.state == "complete") {
            onItemClick(episode)
        } else {
            setCategory(category, episode.id)
        }
    }
}

private fun checkShowLoading(state: MutableState<Boolean>): Boolean = state.value

private fun readVisibleIds(state: MutableState<Set<String>>): Set<String> = state.value

private fun updateVisibleIds(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

private fun setCategory(state: MutableState<String>, value: String) {
    state.value = value
}
