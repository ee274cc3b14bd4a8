/*
 * Sends a like change for an id and passes the reply's fields to commitSeek for the index.
 */
package app.ui

import app.media.ContentRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LikeStatusUpdater(
    private val repository: ContentRepository,
    private val id: String,
    private val holder: SeekStateHolder,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Missing optional fields go through as null; liked and count default to false and 0
            // through optBoolean and optLong.
            val r = repository.modifyLike(id)
            // index, liked, likeCount, favorite, favoriteCount, commentCount
            holder.commitSeek(
                index,
                r.optBoolean("liked"),
                r.optLong("count"),
                if (r.has("favorite")) r.optBoolean("favorite") else null,
                if (r.has("favorite_count")) r.optLong("favorite_count") else null,
                if (r.has("comment_count")) r.optLong("comment_count") else null,
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the coroutine; any other failure is silently
            // dropped.
            throw e
        } catch (e: Exception) {
        }
    }
}
