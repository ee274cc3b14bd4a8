package app.ui

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Stores the item's id in [selectedId] and clears [categoryId]
 * and [categoryName].
 */
class SelectIdClearCategoryAction(
    private val item: JSONObject,
    private val selectedId: MutableState<String>,
    private val categoryId: MutableState<String>,
    private val categoryName: MutableState<String>,
) {
    /** Writes the picked id and resets the category state. */
    operator fun invoke() {
        // getString throws if "id" is missing, before any state here is written.
        selectedId setSelectedIdState item.getString("id")
        // Category id and name are reset together so neither outlives the previous selection.
        categoryId setCategoryIdState ""
        categoryName setCategoryName ""
    }
}

private infix fun MutableState<String>.setSelectedIdState(value: String) {
    this.value = value
}

private infix fun MutableState<String>.setCategoryIdState(value: String) {
    this.value = value
}

private infix fun MutableState<String>.setCategoryName(value: String) {
    this.value = value
}
