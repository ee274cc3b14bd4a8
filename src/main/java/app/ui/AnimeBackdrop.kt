package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

/**
 * The anime screens' backdrop: the palette's background behind [content], with the palette's
 * primary text as the content colour. AnimeAccentTheme draws every anime screen on it; sheets draw
 * their bodies on it.
 */
object AnimeBackdrop {
    @JvmStatic
    @Composable
    fun render(content: @Composable () -> Unit) {
        val palette = LocalRowColors.current
        CompositionLocalProvider(LocalContentColor provides palette.textPrimary) {
            Box(Modifier.background(palette.background)) { content() }
        }
    }
}
