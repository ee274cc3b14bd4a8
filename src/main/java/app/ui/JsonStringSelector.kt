/*
 * Maps a JSONObject to the string stored under one fixed key, using optString.
 */
package app.ui

import org.json.JSONObject

private object JsonStringSelector : Function1<JSONObject, String> {
    override fun invoke(it: JSONObject): String {
        return it.optString("")
    }
}
