package app.ui

import app.media.Show
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the loop on the IO dispatcher so its blocking work stays off the calling thread.
 */
private suspend fun offlineDownloadLoop(
    paused: Boolean,
    manager: OfflineDownloadManager,
    shows: List<Show>,
) {
    withContext(Dispatchers.IO) { runOfflineDownloadLoop(paused, manager, shows) }
}
