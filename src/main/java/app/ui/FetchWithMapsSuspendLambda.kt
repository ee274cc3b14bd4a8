package app.ui

import app.media.BrowseChannel
import app.media.ContentRepository

private class FetchWithMapsSuspendLambda(
    private val repository: ContentRepository,
    private val channel: BrowseChannel,
    private val value: String,
    private val filters: Map<String, String>,
    private val set: Set<String>,
    private val extra: Map<String, String>,
    private val extra2: Map<String, String>,
) : suspend () -> Pair<Any?, Boolean> {
    override suspend fun invoke(): Pair<Any?, Boolean> {
        val page = this.repository.fetchBrowseWithFilters(
            page = 1,
            channelId = this.channel.channelId,
            seed = value,
            filters = this.filters,
            built = this.set,
            omits = this.extra,
            optionRequest = this.extra2,
        )
        return Pair(page.items, page.hasMore)
    }
}
