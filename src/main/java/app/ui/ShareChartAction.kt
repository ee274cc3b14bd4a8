/*
 * Builds share text from the first three entries of the selected board's "items" array and stores
 * the formatted "play_share_chart" string in shareText.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings
import app.media.ApiMappers
import app.media.ContentRepository
import org.json.JSONObject

/**
 * Builds the top-three ranking text for [selectedItemState] and stores
 * the formatted "play_share_chart" string in [shareText].
 */
class ShareChartAction(
    private val boardName: String,
    private val selectedItemState: MutableState<JSONObject?>,
    private val repository: ContentRepository,
    private val shareText: MutableState<String>,
) {
    /** Composes the "1. title\n2. …" body and updates [shareText]. */
    operator fun invoke() {
        // A null board or a missing "items" key passes null to toJsonObjectList.
        val items = selectedItemState.getSelectedItemState()?.optJSONArray("items")
        val rows = ApiMappers.toJsonObjectList(items)
        // The rank comes from the list order in international scope and from the item's own
        // "position" otherwise. Item 7 prints "7. title", and a missing position prints 0. Fewer
        // than three rows yields fewer lines.
        val body = rows.take(3).mapIndexed { index, obj ->
            val rank = if (repository.getContentScope().isInternational()) index + 1
                       else obj.optInt("position")
            "$rank. ${obj.optString("title")}"
        }.joinToString("\n")
        shareText.setTabState(Strings.text("play_share_chart", boardName, body))
    }
}

private fun MutableState<JSONObject?>.getSelectedItemState(): JSONObject? = value

private fun MutableState<String>.setTabState(text: String) {
    value = text
}
