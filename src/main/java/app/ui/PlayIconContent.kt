/*
 * Draws the play icon at 24 dp in white, with the given content description for accessibility.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class PlayIconContent(private val contentDescription: String) {
	@Composable
	fun invoke() {
		playerIcon(kind = "play", modifier = Modifier.size(24.dp), tint = Color.White,
			contentDescription = contentDescription)
	}
}
