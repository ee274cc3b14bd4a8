/*
 * Holds the offline screen's repository, callbacks and flag, and passes them unchanged to
 * OfflineScreenContent when composed, so the screen's inputs travel together as one object.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.media.ContentRepository
import app.media2.RemoteEpisode

internal class OfflineScreenBridge(
    private val repository: ContentRepository,
    private val onEpisode: (RemoteEpisode) -> Unit,
    private val onFirst: () -> Unit,
    private val onSecond: () -> Unit,
    private val flag: Boolean,
) {
    @Composable
    fun Content() {
        OfflineScreenContent(repository, onEpisode, onFirst, onSecond, flag)
    }
}
