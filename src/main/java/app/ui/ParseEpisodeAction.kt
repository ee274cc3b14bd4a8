package app.ui

import app.media.BrowseTag
import org.json.JSONObject

internal class ParseEpisodeAction(
    val onParsed: (BrowseTag) -> Unit,
    val json: JSONObject,
) : Function0<Unit> {
    fun parseAndNotify() {
        onParsed(
            BrowseTag(
                id = json.getString(""),
                label = json.getString("name"),
                displayName = json.getString("dimension"),
            ),
        )
    }

    override fun invoke() {
        parseAndNotify()
    }
}
