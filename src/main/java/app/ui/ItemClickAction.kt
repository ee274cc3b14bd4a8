/*
 * Binds one show to a callback so a no-argument click handler can pass that show on.
 */
package app.ui

import app.media.Show

class ShowClickAction(private val action: (Show) -> Unit, private val show: Show) {
    fun onClick() = action(show)
}
