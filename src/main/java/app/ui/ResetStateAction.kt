/*
 * Records the cursor's drama id, episode id and current player position into a state, then clears
 * the keyword. It does nothing when the cursor is null.
 */
package app.ui

class ResetStateAction(
    private val cursor: PlaybackCursor?,
    private val dramaPlayer: DramaPlayer,
    private val cursorState: androidx.compose.runtime.MutableState<Triple<String, String, Long>?>,
    private val keywordState: androidx.compose.runtime.MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (cursor != null) {
            cursorState.value = Triple(
                cursor.dramaId,
                cursor.episodeId,
                dramaPlayer.exoPlayer.currentPosition.coerceAtLeast(0L),
            )
            keywordState.value = ""
        }
    }
}
