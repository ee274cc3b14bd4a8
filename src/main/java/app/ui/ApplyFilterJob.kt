package app.ui

import androidx.compose.runtime.MutableState
import app.media.BrowseChannel
import kotlinx.coroutines.CoroutineScope

class ApplyFilterJob(
    private val channels: List<BrowseChannel>,
    private val categoryState: MutableState<String>,
) {
    // Falls back to "\u5168\u90e8" when the chosen category is no longer among the channels
    suspend fun runSuspend(scope: CoroutineScope) {
        if (readPendingCategory(categoryState) != "\u5168\u90e8") {
            if (channels.any { it.channelId == readPendingCategory(categoryState) }) {
                return
            }
            assignErrorMessage(categoryState, "\u5168\u90e8")
        }
    }
}
