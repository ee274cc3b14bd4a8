/*
 * Hands the client a callback that reports whether the calling coroutine is still active, so the
 * client can poll it during the request.
 */
package app.ui

import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * 按当前分集与线路请求片源数据；请求期间以当前协程是否仍活跃作为继续条件。
 */
internal class EpisodeSourceCoroutine(
    private val repository: AnimeClient,
    private val episode: AnimeEpisode,
    private val lineId: String
) {
    suspend fun invokeWith(
        scope: CoroutineScope
    ): Any? {
        // The context is captured once, so the lambda keeps checking the job of the coroutine that
        // called invokeWith.
        val context = coroutineContext
        return repository.fetchEpisodeSource(
            episodeId = episode.id,
            lineId = lineId,
            isActive = { context.isActive }
        )
    }
}
