/*
 * Turns an index into the mapped value of the episode at that position; an index out of range
 * throws.
 */
package app.ui

import app.media2.RemoteEpisode

private class ItemAtIndexMapper2(
    private val mapper: (RemoteEpisode) -> Any?,
    private val episodes: List<RemoteEpisode>,
) {
    val itemAt: (Int) -> Any? = itemAt@{ index ->
        mapper(episodes[index])
    }
}
