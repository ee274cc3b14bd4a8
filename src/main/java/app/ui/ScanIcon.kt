package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke

/** The scan (QR login) glyph: a square frame with a line across it, in [color]. */
@Composable
@JvmName("ScanIcon")
fun ScanIcon(color: Color, modifier: Modifier = Modifier) {
    Canvas(modifier) {
        val stroke = size.minDimension / 10
        drawRect(color, style = Stroke(stroke))
        drawLine(color, center.copy(x = 0f), center.copy(x = size.width), stroke)
    }
}
