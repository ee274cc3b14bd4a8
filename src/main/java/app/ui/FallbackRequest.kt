package app.ui

import app.attest.BusinessException

/**
 * Runs a request with the given search param. If it fails with a business
 * exception of code 400 or 409 and the search param wasn't empty, the request
 * is retried once with an empty search param.
 *
 * Other exceptions, and failures of an unfiltered request, are re-thrown to the
 * caller.
 *
 * The returned [FetchResult.fallbackTriggered] flag is true only when the
 * request with a non-empty search param succeeded; it is false for an empty
 * search param and after the retry.
 */
abstract class FallbackRequest {
    companion object {
        suspend fun <T> fetchWithFallback(
            query: String,
            source: suspend (search: String) -> T?,
        ): FetchResult<T?> {
            return try {
                // A null from source still counts as success.
                FetchResult(source(query), fallbackTriggered = query.isNotEmpty())
            } catch (e: BusinessException) {
                // An empty query is rethrown rather than retried, since the retry would send the
                // same empty search.
                if (query.isEmpty() || e.resultCode !in setOf(400, 409)) throw e
                // This retry is not caught, so any failure it raises reaches the caller.
                FetchResult(source(""), fallbackTriggered = false)
            }
        }
    }
}
