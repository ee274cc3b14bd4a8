package app.ui

/**
 * Toggles an item identifier using a click-based interaction callback.
 */
class ItemToggleHandler(private val selectedItems: androidx.compose.runtime.MutableState<Set<String>>) : (String) -> Unit {
    /** Adds or removes the clicked item identifier from the selection set. */
    override fun invoke(id: String) {
        setSelectedItems(selectedItems, value = (if (tags2(selectedItems).contains(id)) tags2(selectedItems) - id else tags2(selectedItems) + id))
    }
}

private fun tags2(state: androidx.compose.runtime.MutableState<Set<String>>): Set<String> = state.value

private fun setSelectedItems(state: androidx.compose.runtime.MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}
