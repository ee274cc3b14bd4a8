/*
 * When the repository reports the feature enabled, asks the PagedLoader to refresh, passing true.
 * Otherwise it does nothing.
 */
package app.ui

import app.media.ContentRepository
import kotlinx.coroutines.CoroutineScope

internal class LoadFavoriteToggleCoroutine(
    val repository: ContentRepository,
    val localNotifier: PagedLoader,
) {
    suspend fun runInScope(scope: CoroutineScope) {
        if (repository.isFeatureEnabled()) {
            localNotifier.refresh(true)
        }
    }
}
