package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * One of the player's drawn icons by [kind], for Kotlin callers. Drawn by PlayerIconKt.playerIcon;
 * the secondary colour is left to its default (bit 4 of the default mask).
 */
@Composable
fun playerIcon(kind: String, modifier: Modifier = Modifier, tint: Color = Color.White, contentDescription: String = kind) {
    PlayerIconKt.playerIcon(kind, modifier, tint.value.toLong(), contentDescription, 0L, currentComposer, 0, 16)
}
