/*
 * Hands runAction a block that clears the query and then sets the filters to id and kind; for
 * example, ("42", "tag") gives ["42", "tag"].
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SearchSubmitHandler(
    private val runAction: (() -> Unit) -> Unit,
    private val query: MutableState<String>,
    private val filters: MutableState<List<String>>,
) : (String, String) -> Unit {
    override fun invoke(id: String, kind: String) {
        runAction {
            query.value = ""
            setFilterList(filters, listOf(id, kind))
        }
    }
}

private fun setFilterList(state: MutableState<List<String>>, value: List<String>) {
    state.value = value
}
