package app.ui

/**
 * Stores repeated mutable-state updates behind a named action type.
 */
class ResetSelectionAction(
    private val loadingFlag: androidx.compose.runtime.MutableState<Boolean>,
    private val selectedItems: androidx.compose.runtime.MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        /** Applies the stored UI state mutations. */
        setLoadingFlag(loadingFlag, value = false)
        setSelectedItems(selectedItems, value = emptySet())
    }
}

private fun setSelectedItems(state: androidx.compose.runtime.MutableState<Set<String>>, value: Set<String>) {
    state.value = value
}
