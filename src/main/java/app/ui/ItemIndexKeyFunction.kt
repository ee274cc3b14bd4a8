/*
 * Maps a list index to a non-null key taken from the show at that index; an index outside the list
 * throws.
 */
package app.ui

import app.media.Show

class ItemIndexKeyFunction(private val keyOf: (Show) -> Any, private val items: List<Show>) {
    fun itemAt(index: Int): Any {
        val show = items[index]
        return keyOf(show)
    }
}
