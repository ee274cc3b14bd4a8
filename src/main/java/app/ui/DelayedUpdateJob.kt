/*
 * Fetches the offline manager's total byte count on the IO dispatcher, which keeps that call off
 * the calling thread, then stores the result in the shared long state.
 */
package app.ui

import androidx.compose.runtime.MutableLongState
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelayedUpdateJob(
    private val offlineManager: OfflineDownloadManager,
    private val bytesState: MutableLongState,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        val totalBytes = withContext(Dispatchers.IO) { offlineManager.getTotalBytes() }
        setCurrentBytesValue(bytesState, totalBytes)
    }
}
