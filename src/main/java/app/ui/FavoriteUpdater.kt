/*
 * Suspend block that stores the liked flag for a show in the playback history with the "favorite"
 * argument, ignoring its scope.
 */
package app.ui

import app.media.PlaybackHistory
import app.media.Show
import kotlinx.coroutines.CoroutineScope

internal class FavoriteUpdater(
    private val history: PlaybackHistory,
    private val show: Show,
    private val liked: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        history.setFavoriteOrLiked(show, "favorite", liked)
    }
}
