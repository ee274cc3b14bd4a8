package app.ui

import org.json.JSONObject

/** Extracts the "id" field from a JSONObject. */
object IdExtractor {
    /**
     * getString throws JSONException when "id" is absent instead of returning an empty string.
     */
    operator fun invoke(it: JSONObject): String = it.getString("id")
}
