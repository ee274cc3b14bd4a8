/*
 * Acts as a zero-argument callback that clears the stored response JSON to null, but only while
 * the visible flag reads false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import org.json.JSONObject

class ClearHiddenResponseAction(
    private val visible: MutableState<Boolean>,
    private val response: MutableState<JSONObject?>
) : Function0<Unit> {

    fun resetSelection() {
        if (!readVisible(visible)) {
            writeResponseObject(response, null)
        }
    }

    override fun invoke() {
        resetSelection()
    }
}
