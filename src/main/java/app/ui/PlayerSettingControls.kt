package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A settings row's glyph: the player icon of [key] in [tint], cut out in [background]. */
@Composable
fun SettingIcon(key: String, modifier: Modifier = Modifier, tint: Color = Color.White, background: Color = Color.Transparent) {
    PlayerIconKt.playerIcon(key, modifier, tint.value.toLong(), key, background.value.toLong(), currentComposer, 0, 0)
}

/** The on/off switch at the end of a settings row; a flip reports to [onCheckedChange]. */
@Composable
fun SettingToggleRow(checked: Boolean, onCheckedChange: () -> Unit) {
    Switch(checked = checked, onCheckedChange = { onCheckedChange() })
}

/** A light sheet from the bottom of the player while [visible]; a tap outside it dismisses. */
@Composable
fun PlayerSheet(visible: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    if (!visible) return
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDismiss,
        ),
    ) {
        Column(
            Modifier.align(Alignment.BottomCenter).fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {},
        ) { content() }
    }
}
