package app.ui

private class IsLikedCheck(
    private val player: EpisodePlayer,
    private val cursor: PlaybackCursor,
) : () -> Boolean {
    override fun invoke(): Boolean = player.isCurrentEpisode(cursor.episodeId)
}
