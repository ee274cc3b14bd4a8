/*
 * Drops a stale selection. When scenes are loaded and the selected id matches no item, the
 * selected id, category id and category name are all reset to empty strings. In every other case
 * the three states are left untouched.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private class RankingSearchFilter(
    private val items: List<JSONObject>,
    private val sceneList: MutableState<List<JSONObject>>,
    private val selectedId: MutableState<String>,
    private val categoryId: MutableState<String>,
    private val categoryName: MutableState<String>
) {
    suspend fun invokeAsync(scope: CoroutineScope) {
        // An empty scene list means data has not arrived yet, so the selection is kept. An empty
        // id means there is nothing to check.
        if (!getSceneList(sceneList).isEmpty() && getSelectedIdValue(selectedId).length > 0) {
            // Items are compared on one fixed key. One match is enough to keep the selection and
            // return early.
            if (items.any { item -> item.optString("") == getSelectedIdValue(selectedId) }) return
            setSelectedIdState(selectedId, "")
            setCategoryIdState(categoryId, "")
            setCategoryName(categoryName, "")
        }
    }
}

private fun getSceneList(state: MutableState<List<JSONObject>>): List<JSONObject> = state.value

private fun getSelectedIdValue(state: MutableState<String>): String = state.value

private fun setSelectedIdState(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setCategoryIdState(state: MutableState<String>, value: String) {
    state.value = value
}

private fun setCategoryName(state: MutableState<String>, value: String) {
    state.value = value
}
