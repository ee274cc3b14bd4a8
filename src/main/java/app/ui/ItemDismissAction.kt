/*
 * Binds one show to a callback and passes that show on when dismissed.
 */
package app.ui

import app.media.Show

class ItemDismissAction(private val action: (Show) -> Unit, private val show: Show) {
    fun onDismiss() {
        action(show)
    }
}
