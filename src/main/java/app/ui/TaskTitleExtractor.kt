/*
 * Reads the nested "task" object from a JSON item; getJSONObject throws when absent.
 */
package app.ui

import org.json.JSONObject

object TaskTitleExtractor {
    fun extractTitle(it: JSONObject): String {
        val schedule = it.getJSONObject("task")
        return schedule.getString("")
    }
}
