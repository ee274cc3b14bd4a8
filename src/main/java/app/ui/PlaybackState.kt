package app.ui

/**
 * A point to start an anime episode from: the episode id, the position in milliseconds, and
 * whether playback starts by itself once the episode is loaded.
 */
data class PlaybackState(val id: String, val positionMillis: Long, val playing: Boolean = false)
