/*
 * Wraps the cache overlay in the given theme colors; PlaybackSurfaceContent places this box inside
 * a full-screen surface.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.media.AnimeRepository

/**
 * Provides the theme colors around the overlay content.
 */
class PlaybackBoxContent(private val theme: ThemeColors, private val repo: AnimeRepository, private val onToggle: () -> Unit, private val visible: MutableState<Boolean?>) {
    @Composable
    fun renderBox() {
        // A new overlay object is built on each recomposition; it holds only the references passed
        // in.
        val overlay = PlaybackOverlayContent(repo, onToggle, visible)
        ProvideThemeColors(theme) { overlay.renderOverlay() }
    }
}
