/*
 * Suspend action that clears playback history for every item's show id in one call.
 */
package app.ui

import app.media.PersonalItem
import app.media.PlaybackHistory

class DeleteItemsAction(
    private val history: PlaybackHistory,
    private val items: List<PersonalItem>,
) {
    suspend operator fun invoke() {
        // An empty item list still makes the call, with an empty id list.
        history.clearHistoryForIds(items.map { it.show.id })
    }
}
