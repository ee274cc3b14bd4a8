/*
 * Captures a repository, a channel and filter maps so that a later suspend call fetches a filtered
 * browse page and returns its items with its hasMore flag.
 */
package app.ui

import app.media.BrowseChannel
import app.media.ContentRepository

internal class FetchWithMapsSuspendLambda(
    private val repository: ContentRepository,
    private val channel: BrowseChannel,
    private val value: String,
    private val filters: Map<String, String>,
    private val set: Set<String>,
    private val extra: Map<String, String>,
    private val extra2: Map<String, String>,
) : suspend () -> Pair<Any?, Boolean> {
    override suspend fun invoke(): Pair<Any?, Boolean> {
        // The first argument is always the literal 1, whatever was captured.
        val page = this.repository.fetchBrowseWithFilters(
            1,
            this.channel.channelId,
            value,
            this.filters,
            this.set,
            this.extra,
            this.extra2,
        )
        // Callers read first as the page items and second as whether more remain.
        return Pair(page.items, page.hasMore)
    }
}
