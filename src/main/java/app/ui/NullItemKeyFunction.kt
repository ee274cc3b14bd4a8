/*
 * Returns null as the item key for every show.
 */
package app.ui

import app.media.Show

object NullItemKeyFunction {
    fun keyOf(show: Show) = null
}
