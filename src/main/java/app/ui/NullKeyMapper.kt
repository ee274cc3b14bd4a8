/*
 * Maps any JSONObject to null; the Nothing? return type admits no other value.
 */
package app.ui

import org.json.JSONObject

private object NullKeyMapper : Function1<JSONObject, Nothing?> {
    override fun invoke(it: JSONObject): Nothing? {
        return null
    }
}
