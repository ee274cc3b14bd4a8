package app.media

/** Where the viewer stopped in a title: episode, position, and when that was saved (0 when unknown). */
data class WatchProgress(
    val episodeId: String,
    val positionMs: Long,
    val updatedAtMs: Long = 0L
)
