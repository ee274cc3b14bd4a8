/*
 * Only the network fetch moves to the IO dispatcher; the player lookup and the parsing run on the
 * caller's dispatcher.
 */
package app.ui

import androidx.compose.runtime.State
import upnp.VariantChoices
import com.eldetor.app.network.AnimeClient
import app.media.AnimeEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 取片源数据：先读播放器中该分集已有的片源地址，再在 IO 线程请求片源 JSON，
 * 两者一并交给 [VariantChoices.parse] 解析。
 */
internal class EpisodeDataCoroutine(
    private val player: DramaPlayer,
    private val episode: AnimeEpisode,
    private val requestId: String,
    private val pending: State<Boolean>,
    private val repository: AnimeClient,
    private val lineId: String
) {
    /**
     * @return 解析结果；未处于挂起状态时为 null。
     */
    suspend fun runCoroutine(): VariantChoices? {
        if (!pending.hasPendingAction()) {
            return null
        }

        val leftInfo = player.getEpisodeInfo(
            episodeId = episode.id,
            requestId = requestId
        )
        // If the info is missing or its url is null, parse receives null as the existing source
        // address.
        val leftUrl = leftInfo?.url
        // invokeWith runs inside this IO block, so its cancellation check reads the block's own
        // job.
        val sourceResult = withContext(Dispatchers.IO) {
            EpisodeSourceCoroutine(
                repository = repository,
                episode = episode,
                lineId = lineId
            ).invokeWith(this)
        }

        // fetchEpisodeSource must yield a JSONObject here, since the result is cast to that type
        // without a check.
        val leftResult = VariantChoices.Companion.parse(sourceResult as JSONObject, requestId, leftUrl)

        return leftResult
    }
}
