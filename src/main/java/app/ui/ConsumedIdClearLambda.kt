/*
 * Callback that clears the overlay job once the id of its stored Progress equals the consumed id.
 */
package app.ui

import app.media.Progress
import androidx.compose.runtime.MutableState

class ConsumedIdClearLambda(
    private val overlayJob: MutableState<Pair<String, Progress>?>
) : (String) -> Unit {

    fun clearIfMatches(consumedId: String) {
        val entry = fetchOverlayJob(overlayJob)
        val item = entry?.second
        // With no stored entry, item?.id is null and never equals the non-null consumedId.
        if (item?.id == consumedId) {
            replaceOverlayJob(overlayJob, null)
        }
    }

    override fun invoke(p1: String) {
        clearIfMatches(p1)
    }
}
