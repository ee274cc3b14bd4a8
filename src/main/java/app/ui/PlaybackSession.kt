package app.ui

/**
 * The drama screen's playback: the cursor of the episode the player is on (null before one opens),
 * and whether the screen has it in hand (its show loaded, the episode handed to the player). The
 * next show picked at the end of the last episode (SyncFavoritesCoroutine) replaces the cursor
 * only while the session still stands there.
 */
data class PlaybackSession(val cursor: PlaybackCursor?, val ready: Boolean = false) {
    fun isReady() = ready

    fun withCursor(cursor: PlaybackCursor) = copy(cursor = cursor)
}
