/*
 * Starts automatic paging for a scrolling list once the user nears its end. The first overload
 * turns the list position and key set into one Boolean through a derived state, then hands it,
 * with the key count, to the second overload. The second overload reruns an effect whenever any
 * input changes and launches at most one load at a time. That load lives in the composition's
 * coroutine scope and is cancelled only when the scope key or the auto-load switch changes, or the
 * composable leaves.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun PersonalCollectionAutoPaging(
    list: LazyListState,
    keys: Set<String>,
    scopeKey: String,
    autoLoad: Boolean,
    loading: Boolean,
    hasMore: Boolean,
    error: String,
    moreAllowed: Boolean,
    pageSize: Int,
    onMore: suspend () -> Unit,
) {
    // Re-created only when the list state or key set changes; readers recompose only when the
    // Boolean result flips.
    val shouldLoadMore by remember(list, keys) {
        derivedStateOf(PagingKeyPredicate(list, keys))
    }
    // The key count is passed so the effect reruns after a page lands even if the end-of-list flag
    // stays true.
    PersonalCollectionAutoPaging(
        shouldLoadMore = shouldLoadMore,
        scopeKey = scopeKey,
        autoLoad = autoLoad,
        loading = loading,
        hasMore = hasMore,
        error = error,
        moreAllowed = moreAllowed,
        pageSize = pageSize,
        keyCount = keys.size,
        onMore = onMore,
    )
}

@Composable
fun PersonalCollectionAutoPaging(
    shouldLoadMore: Boolean,
    scopeKey: String,
    autoLoad: Boolean,
    loading: Boolean,
    hasMore: Boolean,
    error: String,
    moreAllowed: Boolean,
    pageSize: Int,
    keyCount: Int,
    onMore: suspend () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Lets a load that is already running call the newest callback rather than the one captured at
    // launch.
    val currentOnMore by rememberUpdatedState(onMore)
    var loadJob by remember { mutableStateOf<Job?>(null) }
    // Cancels an in-flight load when the scope key or auto-load switch changes, or on leaving
    // composition.
    DisposableEffect(scopeKey, autoLoad) {
        onDispose {
            loadJob?.cancel()
            loadJob = null
        }
    }
    LaunchedEffect(
        shouldLoadMore,
        scopeKey,
        autoLoad,
        loading,
        hasMore,
        error,
        moreAllowed,
        pageSize,
        keyCount,
    ) {
        // The isActive check stops a second load from starting before the caller has set loading
        // to true.
        if (shouldLoadMore(autoLoad, shouldLoadMore, loading, hasMore, error, moreAllowed) &&
            loadJob?.isActive != true
        ) {
            // Launched in the composable's scope rather than the effect's, so effect restarts on
            // changed inputs do not cancel it.
            loadJob = scope.launch { currentOnMore() }
        }
    }
}

internal fun shouldLoadMore(
    autoLoad: Boolean,
    shouldLoadMore: Boolean,
    loading: Boolean,
    hasMore: Boolean,
    error: String,
    moreAllowed: Boolean,
): Boolean {
    // Every condition must hold; any non-empty error string blocks loading until it is cleared.
    return autoLoad &&
        shouldLoadMore &&
        !loading &&
        hasMore &&
        error.isEmpty() &&
        moreAllowed
}

// True once the last visible item is within seven items of the end of the list.
internal fun hasMorePages(
    total: Int,
    currentIndex: Int,
    loaded: Boolean,
    canLoad: Boolean = true,
): Boolean = total > 0 && currentIndex >= total - 7 && loaded && canLoad
