package app.media

import kotlinx.coroutines.CoroutineScope

// Marks or unmarks the show as a favorite in the account store.
internal class FavoriteUpdaterAlt(
    private val repo: AnimeRepository,
    private val show: Show,
    private val liked: Boolean,
) {
    fun invokeOnScope(scope: CoroutineScope) {
        // Same write as FavoriteUpdater: the "favorite" kind set to the liked flag.
        repo.accountStore.setFavoriteOrLiked(show, "favorite", liked)
    }
}
