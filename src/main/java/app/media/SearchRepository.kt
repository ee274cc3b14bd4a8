/*
 * Serves paged search results, using a fresh cached response when one exists and otherwise
 * fetching through SecureSessionClient on the IO dispatcher. A fetch resumes the shared jobTracker
 * first and cancels every tracked call when it ends, whether it succeeds, fails or is cancelled.
 * Each fetched response is stored with the active endpoint, then its items are mapped to Show
 * objects and paired with the next cursor.
 */
package app.media

import android.content.Context
import android.net.Uri
import app.attest.SecureSessionClient
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SearchRepository(context: Context, private val contentScope: ContentScope) {
    private val jobTracker = ApiClient()
    private val apiClient = SecureSessionClient(
        relays = RelayDiscovery(context, jobTracker),
        jobTracker = jobTracker,
    )
    /**
     * Serializes searchPage calls, so cache checks and fetches on one repository never interleave.
     */
    private val mutex = Mutex()
    private val cache = CachedResponseStore(
        context.getSharedPreferences("search_results_v3", Context.MODE_PRIVATE),
        CacheNamespace.Companion().create(context, contentScope), SystemClock2.INSTANCE,
    )

    suspend fun searchPage(query: String, after: String, suggest: Boolean): SearchPage {
        return mutex.withLock {
            val params = Uri.Builder()
                .appendQueryParameter("q", query)
                .appendQueryParameter("after", after)
                .appendQueryParameter("suggest", if (suggest) "1" else "0")
                .build()
                .encodedQuery!!
            val key = cache.searchKey(query, after, suggest)
            val response = withContext(Dispatchers.IO) { cache.readFresh(key) } ?: coroutineScope {
                // Runs before each fetch because the previous fetch ended with cancelAll on this
                // same tracker.
                jobTracker.resume()
                // Cancels the tracked calls once the request finishes or is cancelled.
                val cancellation = launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
                    try {
                        awaitCancellation()
                    } finally {
                        jobTracker.cancelAll()
                    }
                }
                try {
                    withContext(Dispatchers.IO) {
                        // Skips the network call if the request was already cancelled.
                        ensureActive()
                        apiClient.request(
                            "GET",
                            contentScope.scopePath("/api/v1/search?$params"),
                        ).also {
                            // Rechecks after the response arrives, so a cancelled request never
                            // writes to the cache.
                            ensureActive()
                            cache.store(key, it, apiClient.activeEndpoint)
                        }
                    }
                } finally {
                    // Needed even on success, because the watcher otherwise waits forever and
                    // coroutineScope would not return.
                    cancellation.cancel()
                }
            }
            // Each item is passed as-is and as a copy that also holds its click_token under
            // search_click_token, which is an empty string when absent.
            val shows = ApiMappers.toJsonObjectList(response.optJSONArray("items")).map { item ->
                Show.Companion.fromJson(item, JSONObject(item.toString()).put("search_click_token", item.optString("click_token")))
            }
            // optString yields an empty cursor when next_cursor is missing.
            SearchPage(shows, response.optString("next_cursor"))
        }
    }

    companion object
}
