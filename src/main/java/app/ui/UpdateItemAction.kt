/*
 * Applies an edited record to the list and, when needed, to the current selection.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeFeedbackRecord

private class UpdateItemAction(
    private val items: MutableState<List<AnimeFeedbackRecord>>,
    private val selected: MutableState<AnimeFeedbackRecord?>,
) : (AnimeFeedbackRecord) -> Unit {
    override fun invoke(updated: AnimeFeedbackRecord) {
        // Swaps every item sharing the id; size and order never change, and an unknown id changes
        // no item.
        items.value = items.value.map { item -> if (item.id == updated.id) updated else item }
        // Only refresh the selection when it points at the updated record.
        if (selected.value?.id == updated.id) {
            selected.value = updated
        }
    }
}
