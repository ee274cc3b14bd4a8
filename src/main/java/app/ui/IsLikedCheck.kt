/*
 * Asks the player whether the cursor's episode is its current one.
 */
package app.ui

private class IsLikedCheck(
    private val player: DramaPlayer,
    private val cursor: PlaybackCursor,
) : () -> Boolean {
    override fun invoke(): Boolean = player.isCurrentEpisode(cursor.episodeId)
}
