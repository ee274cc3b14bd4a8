/*
 * Closes the picker first, then passes the chosen episode id to onSelected.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SelectEpisodeAction(
    private val onSelected: (String) -> Unit,
    private val state: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(id: String) {
        state.value = false
        onSelected(id)
    }
}
