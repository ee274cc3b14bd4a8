/*
 * Adapts refreshTitleCounts to a no-argument callback by capturing all six of its arguments at
 * construction, so each invoke repeats the same refresh for titleId.
 */
package app.ui

import app.network.AnimeClient
import kotlinx.coroutines.CoroutineScope

class RefreshTitleCountsCall(
    private val progress: AnimeLocalProgress,
    private val scope: CoroutineScope,
    private val favoriteIntent: AnimeFavoriteIntent,
    private val client: AnimeClient,
    private val titleId: String,
    private val titleMemory: AnimeTitleMemory
) : () -> Unit {

    override fun invoke() {
        refreshTitleCounts(progress, scope, favoriteIntent, client, titleId, titleMemory)
    }
}
