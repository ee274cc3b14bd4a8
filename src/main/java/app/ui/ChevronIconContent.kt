/*
 * Draws a left-pointing chevron as one open stroked path on a 22 dp canvas, using the theme's
 * stroke color. renderContent must be called from composition.
 */
package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class ChevronIconContent(
    private val colors: ThemeColors
) {
    @Composable
    fun renderContent() {
        androidx.compose.foundation.Canvas(Modifier.size(22.dp)) {
            val path = androidx.compose.ui.graphics.Path().apply {
                // Points are fractions of the canvas size. The tip is at 30% width and mid-height,
                // and the arms end at 65% width at 15% and 85% height.
                moveTo(size.width * 0.65f, size.height * 0.15f)
                lineTo(size.width * 0.3f, size.height * 0.5f)
                lineTo(size.width * 0.65f, size.height * 0.85f)
            }
            drawPath(
                path = path,
                color = colors.strokeColor,
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        }
    }
}
