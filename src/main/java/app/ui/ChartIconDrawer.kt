/*
 * Draws a chart glyph from two stroked paths whose coordinates are fractions of the canvas width
 * and height, so it scales to any canvas size. ChartIconContent creates it with a color and calls
 * drawIcon inside a 22dp Canvas. The frame is drawn first and the arrow second, both with the same
 * stroke.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.dp

/** Draws the chart glyph (rounded frame plus an outward arrow) onto a [DrawScope]. */
class ChartIconDrawer(
    private val color: Color,
) {
    /** Draws the glyph paths sized to the canvas's width and height. */
    fun drawIcon(scope: DrawScope): Unit = with(scope) {
        val w = size.width
        val h = size.height
        // The width is set in dp and converted with the scope's density, so the line thickness
        // does not grow with the canvas; round caps and joins soften the open ends.
        val stroke = Stroke(
            width = 1.8.dp.toPx(),
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
        )

        // Open frame: on a 100×100 canvas it runs left along y=14, down x=10, across y=90 and up
        // x=86, stopping at y=57 so the top-right corner stays open for the arrow.
        val gauge = Path().apply {
            moveTo(w * 0.43f, h * 0.14f)
            lineTo(w * 0.22f, h * 0.14f)
            // Each quadraticTo uses the square corner as its control point, which rounds that
            // corner.
            quadraticTo(w * 0.10f, h * 0.14f, w * 0.10f, h * 0.26f)
            lineTo(w * 0.10f, h * 0.78f)
            quadraticTo(w * 0.10f, h * 0.90f, w * 0.22f, h * 0.90f)
            lineTo(w * 0.74f, h * 0.90f)
            quadraticTo(w * 0.86f, h * 0.90f, w * 0.86f, h * 0.78f)
            lineTo(w * 0.86f, h * 0.57f)
        }
        drawPath(gauge, color, style = stroke)

        // A diagonal, then a second subpath whose two legs meet at the top-right point to form the
        // arrowhead.
        val needle = Path().apply {
            moveTo(w * 0.43f, h * 0.56f)
            lineTo(w * 0.86f, h * 0.13f)
            moveTo(w * 0.62f, h * 0.13f)
            lineTo(w * 0.86f, h * 0.13f)
            lineTo(w * 0.86f, h * 0.37f)
        }
        drawPath(needle, color, style = stroke)
    }
}
