package app.media

// Loads the first page of a category's latest titles as JSON text.
internal class BrowseCategoryFetch(
    private val repo: AnimeRepository,
    private val category: Int,
) {
    suspend fun start(): String {
        // Always page 1 sorted by latest; a category of 7 is sent as "7".
        val url = ApiPaths.buildUrl(
            "/api/v1/anime/browse",
            "category" to category.toString(),
            "sort" to "latest",
            "page" to "1",
        )

        return repo.fetchJson(url).toString()
    }
}
