/*
 * Outermost of three wrappers: it fills the screen with a surface in the theme background color.
 * Inside it, PlaybackBoxContent applies the theme and PlaybackOverlayContent draws the cache
 * panel.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.media.AnimeRepository

/**
 * Surface content wrapper for drama player overlay.
 */
class PlaybackSurfaceContent(private val theme: ThemeColors, private val repo: AnimeRepository, private val onToggle: () -> Unit, private val visible: MutableState<Boolean?>) {
    @Composable
    fun renderSurface() {
        val box = PlaybackBoxContent(theme, repo, onToggle, visible)
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = theme.background,
            content = { box.renderBox() },
        )
    }
}
