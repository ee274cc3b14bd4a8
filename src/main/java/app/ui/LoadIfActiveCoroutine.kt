/*
 * Submits a review through ReviewSubmitter, with a fixed string literal as the argument, only when
 * the repository reports the feature enabled.
 */
package app.ui

import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope

internal class LoadIfActiveCoroutine(
    private val repository: ContentRepository,
    private val reviewSubmitter: ReviewSubmitter,
) {
    suspend fun runInScope(scope: CoroutineScope) {
        if (repository.isFeatureEnabled()) {
            reviewSubmitter.submitReview("")
        }
    }
}
