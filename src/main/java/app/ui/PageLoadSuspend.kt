/*
 * Restores a review from the repository cache, keyed by the anime's rating path.
 */
package app.ui

import app.media.AnimeRepository

suspend fun pageLoadSuspend(submitter: ReviewSubmitter, repo: AnimeRepository, animeId: String) {
    val cache = repo.getReviewCache()
    val key = repo.ratingPath(animeId)
    val json = cache.load(key)
    submitter.restoreReview(json)
}
