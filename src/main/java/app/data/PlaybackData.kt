package app.data

/** An episode's counts as the anime player shows them: its likes (and the viewer's own like) and comments. */
data class EpisodeInfo(val likeCount: Long, val liked: Boolean, val commentCount: Long)

/** A danmaku comment the player is asked to jump to. */
data class DanmakuComment(val id: String)
