package app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Composable body wrapping [ChartIconDrawer.drawIcon] in the given [color]. */
class ChartIconContent(
    private val color: Color,
) {
    /** Renders the chart glyph within a 22dp Canvas. */
    @Composable
    fun renderIcon() {
        // The drawer scales paths to the canvas, so this 22dp sets the icon size; stroke width
        // stays 1.8dp.
        Canvas(Modifier.size(22.dp)) {
            ChartIconDrawer(color).drawIcon(this)
        }
    }
}
