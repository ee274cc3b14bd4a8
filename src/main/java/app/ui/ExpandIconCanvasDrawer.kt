/*
 * Draws a row's trailing icon in one of two shapes chosen by a nullable expansion flag: a closed
 * pencil-like outline when it is null, otherwise two horizontal tracks that each carry a hollow
 * knob. Every coordinate is a fraction of the drawing area, and stroke widths are dp values
 * converted with the scope's density.
 */
package app.ui

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset

class ExpandIconCanvasDrawer(
    private val expanded: Boolean?,
    private val colors: ThemeColors
) {
    fun drawExpandIcon(scope: DrawScope) {
        // Only the null case uses the main colour; true and false both use the tint, so they look
        // the same.
        val expandIconColor = if (expanded == null) colors.color else colors.tintState
        val lineWidth = scope.run { 1.7.dp.toPx() }

        if (expanded == null) {
            val pencil = Path().apply {
                moveTo(scope.size.width * 0.18f, scope.size.height * 0.72f)
                lineTo(scope.size.width * 0.68f, scope.size.height * 0.18f)
                lineTo(scope.size.width * 0.86f, scope.size.height * 0.35f)
                lineTo(scope.size.width * 0.35f, scope.size.height * 0.86f)
                lineTo(scope.size.width * 0.14f, scope.size.height * 0.9f)
                close()
            }
            scope.drawPath(
                path = pencil,
                color = expandIconColor,
                style = Stroke(width = lineWidth, cap = StrokeCap.Round)
            )
        } else {
            // Tracks sit at 30% and 70% of the height; the index puts the first knob at 35% of the
            // width and the second at 68%, so on a 24-wide area the knobs land at x 8.4 and 16.32.
            listOf(0.3f, 0.7f).forEachIndexed { index, y ->
                scope.drawLine(
                    color = expandIconColor,
                    start = Offset(scope.size.width * 0.08f, scope.size.height * y),
                    end = Offset(scope.size.width * 0.92f, scope.size.height * y),
                    strokeWidth = lineWidth,
                    cap = StrokeCap.Round
                )
                val center = Offset(scope.size.width * if (index == 0) 0.35f else 0.68f, scope.size.height * y)
                // Filling the knob with the background colour first hides the track beneath it, so
                // the stroked circle that follows reads as a hollow ring; swapping the two calls
                // would cover the ring.
                scope.drawCircle(
                    color = colors.backgroundColor,
                    radius = scope.run { 2.7.dp.toPx() },
                    center = center
                )
                scope.drawCircle(
                    color = expandIconColor,
                    radius = scope.run { 2.7.dp.toPx() },
                    center = center,
                    style = Stroke(width = lineWidth)
                )
            }
        }
    }
}
