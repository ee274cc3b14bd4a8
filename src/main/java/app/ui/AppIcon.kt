package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * One of the app's drawn icons ("back", "down", "chevron", "close", ...) by name, in [tint] or the
 * palette's text colour. Drawn by playerIcon.
 */
@Composable
fun AppIcon(name: String, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, contentDescription: String? = null) {
    val color = if (tint == Color.Unspecified) LocalRowColors.current.textPrimary else tint
    // The secondary colour is left to playerIcon's default (bit 4 of the default mask).
    PlayerIconKt.playerIcon(name, modifier, color.value.toLong(), contentDescription ?: name, 0L, currentComposer, 0, 16)
}
