/*
 * Maps a list index to the content type of the show there, which may be null.
 */
package app.ui

import app.media.Show

class ItemIndexContentType(private val contentTypeOf: (Show) -> Any?, private val items: List<Show>) {
    fun itemAt(index: Int): Any? {
        val show = items[index]
        return contentTypeOf(show)
    }
}
