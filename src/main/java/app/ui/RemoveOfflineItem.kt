/*
 * Saves a playback position for the cursor's episode in the offline download manager, but only if
 * that episode has an offline item.
 */
package app.ui

import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CoroutineScope

class RemoveOfflineItem(
    private val manager: OfflineDownloadManager,
    private val cursor: PlaybackCursor,
    private val position: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (manager.getItem(cursor.episodeId) != null) {
            manager.setPosition(cursor.episodeId, position)
        }
    }
}
