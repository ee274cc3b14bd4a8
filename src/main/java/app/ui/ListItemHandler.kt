package app.ui

import androidx.compose.runtime.MutableState

/** Stores the item's flag value in the boolean state. */
internal class ListItemHandler(
    private val state: MutableState<Boolean>
) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        // Only item.value is stored; the rest of the item is dropped.
        AnimeCastPage.updateFlag(state, item.value)
    }
}
