/*
 * Toggles the selection between every id in the set and nothing.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class ToggleSelectAllAction(
    private val ids: Set<String>,
    private val selected: MutableState<Set<String>>,
) : () -> Unit {
    private fun resetSelection() {
        // Already holding all ids clears it; otherwise it becomes exactly ids, dropping other
        // selections.
        updateSelectedIds(selected, if (getSelectedIds(selected).containsAll(ids)) emptySet() else ids)
    }

    override fun invoke() = resetSelection()
}
