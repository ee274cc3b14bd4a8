package app.media

// Forwards the tag, query and heartbeat to the repository.
internal class SuspendingQuery(
    private val repo: AnimeRepository,
    private val tag: String,
) {
    /**
     * The tag is fixed at construction; only query and heartbeat vary.
     */
    suspend fun invokeWith(query: String, session: WatchHeartbeat): Any {
        return repo.fetchHeartbeatOf(tag, query, session)
    }
}
