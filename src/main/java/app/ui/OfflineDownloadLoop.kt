package app.ui

import app.media.Show
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the loop on the IO dispatcher so its blocking work stays off the calling thread.
 */
internal suspend fun offlineDownloadLoop(
    paused: Boolean,
    manager: OfflineDownloadManager,
    shows: List<Show>,
) {
    withContext(Dispatchers.IO) { runOfflineDownloadLoop(paused, manager, shows) }
}

/** Merges the freshly read details of the downloaded [shows] into their stored rows, unless [paused]. */
internal fun runOfflineDownloadLoop(paused: Boolean, manager: OfflineDownloadManager, shows: List<Show>) {
    if (paused) return
    for (show in shows) manager.updateShowMetadata(show)
}
