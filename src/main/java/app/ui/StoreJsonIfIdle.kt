/*
 * Stores a captured JSON body into the response state when invoked, doing nothing while the
 * visibility flag is on.
 */
package app.ui

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal class StoreJsonIfIdle(
    private val body: JSONObject,
    private val visibleState: MutableState<Boolean>,
    private val responseState: MutableState<JSONObject?>,
) : () -> Unit {
    override fun invoke() {
        if (readVisible(visibleState)) {
            return
        }
        writeResponseObject(responseState, body)
    }
}
