package app.ui

/**
 * What FallbackRequest.fetchWithFallback returns: the value the request gave, and whether the
 * request with the caller's non-empty search itself succeeded (false after the unfiltered retry).
 */
data class FetchResult<T>(val value: T, val fallbackTriggered: Boolean)
