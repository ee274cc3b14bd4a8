package app.ui

import app.media.Show

/**
 * Confirmation counts only when required; an error or ban always blocks dismissal.
 */
fun shouldDismiss(
    loadedCount: Int,
    hasPager: Boolean,
    isActive: Boolean,
    requiresConfirmation: Boolean,
    isConfirmed: Boolean,
    hasError: Boolean,
    isCurrentAppBanned: Boolean,
): Boolean = loadedCount == 0 && hasPager && isActive && !hasError && !isCurrentAppBanned &&
    (!requiresConfirmation || isConfirmed)

suspend fun loadData(
    useCache: Boolean,
    remoteLoader: suspend () -> List<Show>,
    cacheLoader: suspend () -> Pair<List<Show>, Boolean>,
): PageLoadResult = if (useCache) {
    val cacheEntry = cacheLoader()
    // Cached loads pass 1 and the cache's flag; remote loads pass 0 and true.
    PageLoadResult(cacheEntry.first, 1, cacheEntry.second)
} else {
    val remoteApps = remoteLoader()
    PageLoadResult(remoteApps, 0, true)
}

/** A first page as [loadData] gives it: its shows, the page number it counts as, and whether more follow. */
class PageLoadResult(val items: List<Show>, val page: Int, val more: Boolean)
