package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope

/**
 * Reference to the frame lookup of the playback box content.
 */
class FrameForReference(
    private val scope: BoxWithConstraintsScope,
    private val player: DramaPlayer,
    private val width: Float,
) {
    /**
     * Scope, player and width are fixed at construction. Callers pass only the key.
     */
    fun frameFor(key: String): WatchVideoFrame {
        return AnimePlaybackBoxContent.frameFor(scope, player, width, key)
    }
}
