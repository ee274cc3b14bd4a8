/*
 * Maps a list index to the non-null content type of the show at that index; an index outside the
 * list throws.
 */
package app.ui

import app.media.Show

class ItemIndexTypeFunction(private val contentTypeOf: (Show) -> Any, private val items: List<Show>) {
    fun itemAt(index: Int): Any {
        val show = items[index]
        return contentTypeOf(show)
    }
}
