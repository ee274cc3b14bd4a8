package app.ui

import android.content.Context
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class HasOfflineDownloads(
    private val context: Context,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var hasDownloads = false
        try {
            val manager = OfflineDownloadManager.getInstance(context)
            hasDownloads = manager.downloads.keys.any { manager.getDownloadedFile(it) != null }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Treated as having no offline downloads.
        }
        return hasDownloads
    }
}
