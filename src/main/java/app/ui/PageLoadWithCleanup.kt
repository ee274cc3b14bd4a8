/*
 * Loads the first reviews page from the repository cache into a paged loader.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeRepository

suspend fun pageLoadWithCleanup(
    target: PagedLoader,
    repo: AnimeRepository,
    animeId: String,
    flag: MutableState<Boolean>
) {
    try {
        val cache = repo.getReviewCache()
        val key = repo.reviewsPath(animeId)
        val json = cache.load(key)
        target.applyFirstPage(json)
    } finally {
        flag.value = true
    }
}
