/*
 * Suspend action that passes the item's show to setFavoriteOrLiked under "favorite" with a false
 * flag.
 */
package app.ui

import app.media.PersonalItem
import app.media.PlaybackHistory

class AddFavoriteAction(
    private val history: PlaybackHistory,
    private val item: PersonalItem,
) {
    suspend operator fun invoke() {
        history.setFavoriteOrLiked(item.show, "favorite", false)
    }
}
