/*
 * Adds the episode's id to the selection, or removes it if present, writing a new set rather than
 * changing the current one.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.Episode

private class ToggleSelectionAction(
    private val episode: Episode,
    private val selected: MutableState<Set<String>>,
) : () -> Unit {
    private fun toggleSelection() {
        val current = getSelectedIds(selected)
        updateSelectedIds(selected, if (current.contains(episode.id)) current - episode.id else current + episode.id)
    }

    override fun invoke() = toggleSelection()
}
