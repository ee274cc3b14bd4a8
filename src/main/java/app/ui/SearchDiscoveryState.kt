package app.ui

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.json.JSONObject

/**
 * What the search page shows before a query: the ranking catalog ([jsonPayload]), the shuffled
 * recommendations with the [cursor] of the first one shown, and the hot-search board of the chosen
 * [categoryIndex] with its [items], cached per board id. Bumping [page] reloads everything.
 */
@Stable
class SearchDiscoveryState {
    var jsonPayload by mutableStateOf<JSONObject?>(null)
    var page by mutableIntStateOf(0)
    var error by mutableStateOf(false)
    var loading by mutableStateOf(true)
    var empty by mutableStateOf(false)
    var refreshing by mutableStateOf(true)
    var recommendations by mutableStateOf<List<JSONObject>>(emptyList())
    var cursor by mutableIntStateOf(0)
    var categoryIndex by mutableIntStateOf(0)
    var noBoard by mutableStateOf(false)
    var items by mutableStateOf<List<JSONObject>>(emptyList())
    val cache: MutableMap<String, List<JSONObject>> = mutableMapOf()
}
