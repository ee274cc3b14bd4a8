package app.media

// Loads a library page; a favorite category id must match the category of the response.
internal class FavoriteCategorySuspend(
    private val rawId: String,
    private val repo: AnimeRepository,
    private val page: Int,
) {
    suspend fun start(): Any {
        val categoryId = FavoritePageCodec.parseFavoriteId(rawId)
        // Parsed favorite ids share the "favorite" view and carry the category id; other ids serve
        // as the view itself.
        val viewId = if (categoryId != null) "favorite" else rawId

        val payload = repo.fetchAnimeListPage("library", viewId, page, categoryId)
        // Only the "favorites_updated" view is validated as a favorite page.
        if (rawId == "favorites_updated") {
            FavoritePageCodec.validateFavoritePage(payload)
        }

        if (categoryId != null) {
            val envelopeCategoryId = payload.opt("category_id")

            // A mismatch, including an absent category_id, throws IllegalArgumentException.
            require(envelopeCategoryId == categoryId)
        }

        return payload
    }
}
