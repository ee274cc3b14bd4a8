/*
 * Shows the repository's cache panel. It passes the toggle callback through, along with a
 * ToggleStateUpdater that writes visibility into the shared nullable state.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.media.AnimeRepository

/**
 * Overlay content for drama player.
 */
class PlaybackOverlayContent(private val repo: AnimeRepository, private val onToggle: () -> Unit, private val visible: MutableState<Boolean?>) {
    @Composable
    fun renderOverlay() {
        val cache = repo.cache
        // Keyed on the state object, so a new updater is built only when a different state is
        // passed in.
        val toggle = remember(visible) { ToggleStateUpdater(visible) }
        CachePanel(cache, onToggle, onVisibleChange = toggle)
    }
}
