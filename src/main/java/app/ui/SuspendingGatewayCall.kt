/*
 * Suspending wrapper that returns the repository's reward history unchanged.
 */
package app.ui

import app.media.AnimeRepository

suspend fun suspendingGatewayCall(repo: AnimeRepository) = repo.getRewardHistory()
