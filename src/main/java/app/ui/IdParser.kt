/*
 * Response parser that returns a JSON object's "id" string field.
 */
package app.ui

import org.json.JSONObject

internal object IdParser : (JSONObject) -> String {
    override fun invoke(it: JSONObject): String = it.getString("id")
}
