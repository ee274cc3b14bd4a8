/*
 * Toggles the sheet's edit mode and always empties the selection, whether entering or leaving, so
 * each edit session begins with nothing selected.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class ToggleEditModeAction(
    private val showLoading: MutableState<Boolean>,
    private val visibleIds: MutableState<Set<String>>,
) {
    val run: () -> Unit = run@{
        // The flag is read and then inverted, so false becomes true and true becomes false; the
        // selection is cleared only after the switch.
        updateShowLoading(showLoading, !checkShowLoading(showLoading))
        updateVisibleIds(visibleIds, emptySet())
    }
}

private fun checkShowLoading(state: MutableState<Boolean>): Boolean = state.value

private fun updateShowLoading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun updateVisibleIds(state: MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}

/** The download sheet's edit switch: enters or leaves edit mode, with nothing selected. */
internal fun toggleSelectAll(editMode: MutableState<Boolean>, selected: MutableState<Set<String>>) =
    ToggleEditModeAction(editMode, selected).run()
