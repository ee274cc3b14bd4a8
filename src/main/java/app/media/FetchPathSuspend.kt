package app.media

// Fetches the JSON at the given path.
internal class FetchPathSuspend(private val repo: AnimeRepository) {
    /**
     * No validation here; an empty or malformed path reaches fetchJson as is.
     */
    suspend fun invokeWithPath(path: String): Any {
        return repo.fetchJson(path)
    }
}
