/*
 * Maps a pager index to the channel id at that position in the list.
 */
package app.ui

import app.media.BrowseChannel

private class CardTitleProvider(
    private val channels: List<BrowseChannel>
) : (Int) -> String {
    override fun invoke(index: Int): String {
        return channels[index].channelId
    }
}
