/*
 * A function object that reads one string from a JSON entry; getString throws if the key is
 * missing.
 */
package app.ui

import org.json.JSONObject

object JsonIdReader : (JSONObject) -> String {
    override fun invoke(entry: JSONObject): String = entry.getString("")
}
