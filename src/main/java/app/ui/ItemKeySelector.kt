/*
 * Gives each reward history entry its id as its key.
 */
package app.ui

import app.media.RewardHistoryEntry

internal object ItemKeySelector : (RewardHistoryEntry) -> Any {
    override fun invoke(item: RewardHistoryEntry): Any = item.id
}
