package app.media

// Fetches the JSON at the given path.
internal class FetchIdSuspend(private val repo: AnimeRepository) {
    suspend fun invokeWithId(id: String): Any {
        // The id reaches fetchJson unchanged, with no validation or path building.
        return repo.fetchJson(id)
    }
}
