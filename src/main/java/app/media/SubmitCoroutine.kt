/*
 * Updates the show's metadata in the offline download cache for the repo's context and scope,
 * wrapping any exception in a failed Result.
 */
package app.media

import com.eldetor.app.offline.OfflineDownloadManager

internal class SubmitCoroutine(
    private val repo: ContentRepository,
    private val show: Show,
) {
    operator fun invoke(): kotlin.Result<Unit> = runCatching {
        OfflineDownloadManager.registry.getCache(repo.context, repo.contentScope).updateShowMetadata(show)
    }
}
