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
            val r = repository.updateLikeState(id)
            holder.commitSeek(
                index = index,
                liked = r.optBoolean("liked"),
                likeCount = r.optLong("count"),
                favorite = if (r.has("favorite")) r.optBoolean("favorite") else null,
                favoriteCount = if (r.has("favorite_count")) r.optLong("favorite_count") else null,
                commentCount = if (r.has("comment_count")) r.optLong("comment_count") else null,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
