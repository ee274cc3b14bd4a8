/*
 * Captures a repository, a channel, a string and a set so that a later suspend call can fetch home
 * boot data for the channel's id.
 */
package app.ui

import app.media.BrowseChannel
import app.media.ContentRepository

internal class FetchSuspendLambda(
    private val repository: ContentRepository,
    private val channel: BrowseChannel,
    private val value: String,
    private val set: Set<String>,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return this.repository.fetchHomeBoot(
            this.channel.channelId,
            value,
            this.set,
        )
    }
}
