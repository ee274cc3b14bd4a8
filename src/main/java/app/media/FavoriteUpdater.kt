package app.media

import kotlinx.coroutines.CoroutineScope

// Marks or unmarks the show as a favorite in the account store.
internal class FavoriteUpdater(
    private val repo: AnimeRepository,
    private val show: Show,
    private val liked: Boolean,
) {
    fun invokeOnScope(scope: CoroutineScope) {
        // Always targets the "favorite" kind; the liked flag gives its new state.
        repo.accountStore.setFavoriteOrLiked(show, "favorite", liked)
    }
}
