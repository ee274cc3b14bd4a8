/*
 * Singleton that reads one string field; getString throws JSONException if the field is absent.
 */
package app.ui

import org.json.JSONObject

internal object JsonStringReader : (JSONObject) -> String {

    override fun invoke(item: JSONObject): String {
        return item.getString("")
    }
}
