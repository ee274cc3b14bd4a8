package app.media

/**
 * The danmaku calls of the send sheet and the overlay. ContentRepository implements it over the
 * interaction endpoints.
 */
interface ShowApi : RemoteApi {
    suspend fun fetchEpisodePage(showId: String, lineId: String, page: Long, pageCount: Long, index: Int): DanmakuPage

    suspend fun fetchEpisodes(draft: DanmakuDraft): DanmakuReceipt

    suspend fun fetchShowDetail(showId: String): DanmakuDraft?

    /** The send rules for one episode: switch, length, cooldown, styles and the member's rights. */
    suspend fun danmakuSettings(dramaId: String, episodeId: String): DanmakuSettings
}

/** What [ShowApi.danmakuSettings] answers; [rights] is null for a guest. */
class DanmakuSettings(
    val enabled: Boolean,
    val maxLength: Int,
    val cooldownSeconds: Int,
    val colors: List<String>,
    val sizes: List<Int>,
    val presets: List<String>,
    val rights: MemberEntitlements?,
)
