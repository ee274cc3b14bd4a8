/*
 * Suspend block that hands the stored JSON object to the history's updateSettings, ignoring its
 * coroutine scope.
 */
package app.ui

import app.media.PlaybackHistory
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class ResponseApplier(private val history: PlaybackHistory, private val json: JSONObject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        history.updateSettings(json)
    }
}
