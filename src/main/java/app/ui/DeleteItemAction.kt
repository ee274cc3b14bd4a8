/*
 * Removes a deleted record from the list, clears the selection whatever it was, and adds one to
 * count.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.media.AnimeFeedbackRecord

private class DeleteItemAction(
    private val items: MutableState<List<AnimeFeedbackRecord>>,
    private val selected: MutableState<AnimeFeedbackRecord?>,
    private val count: MutableIntState,
) : (String) -> Unit {
    override fun invoke(deletedId: String) {
        // Drops every matching id: [a, b, a] minus a leaves [b].
        items.value = items.value.filterNot { item -> item.id == deletedId }
        selected.value = null
        count.intValue = count.intValue + 1
    }
}
