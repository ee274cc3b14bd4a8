/*
 * Uses each show's id as its item key.
 */
package app.ui

import app.media.Show

object ItemKeyFunction {
    fun keyOf(show: Show) = show.id
}
