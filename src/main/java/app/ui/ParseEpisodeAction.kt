/*
 * A callback that builds a BrowseTag from three string fields of the given JSON and passes it to
 * onParsed when invoked.
 */
package app.ui

import app.media.BrowseTag
import org.json.JSONObject

internal class ParseEpisodeAction(
    val onParsed: (BrowseTag) -> Unit,
    val json: JSONObject,
) : Function0<Unit> {
    fun parseAndNotify() {
        // getString throws JSONException if any of the keys is missing, and in that case onParsed
        // is never called.
        onParsed(
            BrowseTag(
                json.getString(""),
                json.getString("name"),
                json.getString("dimension"),
            ),
        )
    }

    override fun invoke() {
        parseAndNotify()
    }
}
