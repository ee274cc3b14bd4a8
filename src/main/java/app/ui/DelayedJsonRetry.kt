/*
 * Bundles the flag, body, parser, retry count and delay so invoking it forwards them unchanged to
 * JsonRequests.send.
 */
package app.ui

import org.json.JSONObject

private class DelayedJsonRetry(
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
