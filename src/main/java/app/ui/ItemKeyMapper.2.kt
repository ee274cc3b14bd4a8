/*
 * Key selector that gives each AnimeLine its id as the lazy-list item key.
 */
package app.ui

import app.media.AnimeLine

object ItemKeyMapper : (AnimeLine) -> Any? {
    override fun invoke(line: AnimeLine): Any? = line.id
}
