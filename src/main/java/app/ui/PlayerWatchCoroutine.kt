/*
 * Returns the repository's fetchInternationalMarkets result from a suspending context.
 */
package app.ui

import app.media.ContentRepository

private suspend fun PlayerWatchCoroutine(repository: ContentRepository) = (repository.fetchInternationalMarkets())
