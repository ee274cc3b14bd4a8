/*
 * Strokes a downward-pointing chevron across the middle of the drawing area it is given, in the
 * theme's tint colour.
 */
package app.ui

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class ChevronCanvasDrawer(private val colors: ThemeColors) {
    fun drawChevron(scope: DrawScope) {
        // Points are fractions of the area, so the shape scales with it; on a 24×24 area the V
        // runs from (6, 9.12) down to (12, 15.12) and back up to (18, 9.12).
        val chevron = Path().apply {
            moveTo(scope.size.width * 0.25f, scope.size.height * 0.38f)
            lineTo(scope.size.width * 0.5f, scope.size.height * 0.63f)
            lineTo(scope.size.width * 0.75f, scope.size.height * 0.38f)
        }
        scope.drawPath(
            path = chevron,
            color = colors.tintState,
            style = Stroke(width = scope.run { 1.7.dp.toPx() }, cap = StrokeCap.Round)
        )
    }
}
