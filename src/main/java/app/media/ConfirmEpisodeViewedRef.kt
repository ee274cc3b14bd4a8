package app.media

// Confirms that the episode was viewed.
internal class ConfirmEpisodeViewedRef(private val repo: AnimeRepository) {
    /**
     * The episode id is forwarded as is, and the repository's result is returned unchanged.
     */
    suspend fun invokeConfirmEpisodeViewed(episodeId: String): Any {
        return repo.confirmEpisodeViewed(episodeId)
    }
}
