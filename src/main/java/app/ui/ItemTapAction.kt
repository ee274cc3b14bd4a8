/*
 * Binds one show to a callback and passes that show on when tapped.
 */
package app.ui

import app.media.Show

class ItemTapAction(private val action: (Show) -> Unit, private val show: Show) {
    fun onTap() {
        action(show)
    }
}
