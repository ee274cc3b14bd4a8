/*
 * Captures a JSON request's arguments so a later no-argument call forwards them to
 * JsonRequests.send.
 */
package app.ui

import org.json.JSONObject

private class DelayedJsonRequest(
    private val manual: Boolean,
    private val body: JSONObject,
    private val parser: (JSONObject) -> String,
    private val retryCount: Int,
    private val delayMillis: Long,
) : () -> Unit {
    override fun invoke() {
        JsonRequests.send(manual, body, parser, retryCount, delayMillis)
    }
}
