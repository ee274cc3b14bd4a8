package app.ui

/** How far an episode was watched, and of how much (0 when unknown), as DurationSplitter splits it. */
data class PlaybackProgress(val position: Long, val total: Long)
