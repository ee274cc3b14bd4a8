package app.ui

import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Stores the item's id in [categoryId] and clears [categoryName].
 */
class SelectAndClearAction(
    private val item: JSONObject,
    private val categoryId: MutableState<String>,
    private val categoryName: MutableState<String>,
) {
    /** Writes the item's id and resets the category name. */
    operator fun invoke() {
        // If "id" is missing this throws first, so neither state changes.
        categoryId setCategoryIdState item.getString("id")
        categoryName setCategoryName ""
    }
}

private infix fun MutableState<String>.setCategoryIdState(value: String) {
    this.value = value
}

private infix fun MutableState<String>.setCategoryName(value: String) {
    this.value = value
}
