/*
 * Writes an empty list into stamp, then hands key and the current payload to callback.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ReportAction(
    private val callback: (String, Any?) -> Unit,
    private val key: String,
    private val stamp: MutableState<Any?>,
    private val payload: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        invokeCallback()
    }

    fun invokeCallback() {
        writeStamp(stamp, emptyList<Any?>())
        // payload is read at call time, not when the action was built, so callback sees its latest
        // value.
        callback(key, readPayload(payload))
    }
}

private fun readPayload(state: MutableState<Any?>): Any? = state.value
