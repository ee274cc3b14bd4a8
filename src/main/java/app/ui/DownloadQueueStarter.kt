/*
 * While the lifecycle is resumed and not paused, this reads every stored download and keeps one
 * show per id whose channel fails ChannelFilter.hasValidChannel. It then fetches each of those
 * shows' details one at a time. Whatever details were fetched go to offlineDownloadLoop, which
 * merges them into the stored rows.
 */
package app.ui

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.ContentRepository
import app.media2.ChannelFilter
import com.eldetor.app.offline.OfflineDownloadManager
import com.eldetor.app.offline.OfflineDownloadService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun downloadQueueStarter(
    lifecycle: Lifecycle,
    paused: Boolean,
    context: Context,
    repository: ContentRepository,
    manager: OfflineDownloadManager,
) {
    // repeatOnLifecycle cancels this block when the state drops below RESUMED and runs it again
    // from the start on the next resume.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // When paused, the block returns at once on each resume, so nothing is read or fetched.
        if (paused) return@repeatOnLifecycle
        val shows = withContext(Dispatchers.IO) {
            manager.getAllItems()
                .map { it.show }
                .distinctBy { it.id }
                .filterNot { ChannelFilter.hasValidChannel(it) }
        }
        val fresh = mutableListOf<app.media.Show>()
        for (show in shows) {
            // Once canDownload says false, the remaining fetches stop, but the shows gathered so
            // far are still merged.
            if (!OfflineDownloadService.Companion.canDownload(context)) break
            try {
                fresh += repository.loadDetail(show.id).show
            } catch (e: CancellationException) {
                throw e
            } catch (ignored: Exception) {
                // a failed fetch is skipped and the next show is tried
            }
            // Waits 150 ms between fetches, after a failed fetch as well.
            delay(150)
        }
        // The details read now fill the stored rows' missing show fields.
        offlineDownloadLoop(paused, manager, fresh)
    }
}
