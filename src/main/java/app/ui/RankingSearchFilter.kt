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
        if (!getSceneList(sceneList).isEmpty() && getSelectedIdValue(selectedId).length > 0) {
            if (items.any { item -> item.optString("") == getSelectedIdValue(selectedId) }) return
            setSelectedIdState(selectedId, "")
            setCategoryIdState(categoryId, "")
            setCategoryName(categoryName, "")
        }
    }
}
