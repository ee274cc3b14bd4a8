/*
 * Checks whether the default offline cache holds at least one item that verifyComplete accepts. It
 * returns false when there is none or when the lookup throws.
 */
package app.ui

import android.content.Context
import app.media.ContentScope
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class HasOfflineDownloads(
    private val context: Context,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var hasDownloads = false
        try {
            val manager = OfflineDownloadManager.registry.getCache(context, ContentScope.Companion.default)
            // any stops at the first complete item, and an empty item list gives false.
            hasDownloads = manager.allItems.any { manager.verifyComplete(it.id) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops instead of the cancellation
            // being read as no downloads.
            throw e
        } catch (e: Exception) {
            // Treated as having no offline downloads.
        }
        return hasDownloads
    }
}
