/*
 * Reports the pager's page count as the number of channels.
 */
package app.ui

import app.media.BrowseChannel

private class PageCountProvider(
    private val channels: List<BrowseChannel>
) : () -> Int {
    override fun invoke(): Int {
        return channels.size
    }
}
