/*
 * Coroutine body that reads the item's isFavorite value from the account store on the IO
 * dispatcher and seeks the session to position 0 with it.
 */
package app.ui

import app.media.AnimeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadDanmakuCoroutine(
    private val playback: PlaybackState?,
    private val controller: DanmakuController,
    private val repository: AnimeRepository,
    private val itemId: String,
    private val session: PlaybackSession
) {

    suspend fun CoroutineScope.runCoroutine() {
        // If playback exists, an item is pending, or the repository already has a favorite value,
        // nothing is loaded.
        if (playback != null || controller.pendingItem() != null || repository.isFavorite(itemId) != null) {
            return
        }

        val found = withContext(Dispatchers.IO) {
            // A failing store read becomes null, which skips the seek.
            runCatching {
                repository.accountStore.items()
                    .firstOrNull { it.show.id == itemId }
                    ?.isFavorite
            }.getOrNull()
        }
        // pendingItem is checked again because it may have been set while the IO read ran.
        if (found != null && controller.pendingItem() == null) {
            session.seekIfStart(found, 0L)
        }
    }
}
