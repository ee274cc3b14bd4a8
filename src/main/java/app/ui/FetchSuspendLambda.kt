package app.ui

import app.media.BrowseChannel
import app.media.ContentRepository

private class FetchSuspendLambda(
    private val repository: ContentRepository,
    private val channel: BrowseChannel,
    private val value: String,
    private val set: Set<String>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return this.repository.fetchHomeStart(
            channelId = this.channel.channelId,
            seed = value,
            built = this.set,
        )
    }
}
