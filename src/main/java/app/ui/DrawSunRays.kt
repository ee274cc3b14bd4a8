/*
 * Draws a line-art icon into any draw scope: an open arc plus two strokes meeting at one point.
 * All positions are fractions of the canvas, so the icon scales with its area, and every stroke
 * uses the theme accent at 1.5 dp with round caps.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/** Draws an open 300-degree arc with a two-line arrowhead at its end. */
class DrawSunRays(private val color: ThemeColors) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val tint = color.accent
            // Converted to pixels through the draw scope's density, so the stroke keeps the same
            // physical thickness on every screen.
            val strokeWidth = 1.5.dp.toPx()
            // The bounds start 13% in and span 74%, leaving a 13% margin on every side, so on a
            // 100 px canvas the circle spans 13 to 87 px. Compose measures angles clockwise from
            // three o'clock, so starting at 40 and sweeping 300 ends the arc at 340 degrees,
            // leaving a gap on the right.
            drawArc(
                color = tint,
                startAngle = 40f,
                sweepAngle = 300f,
                useCenter = false,
                topLeft = Offset(
                    x = size.width * 0.13f,
                    y = size.height * 0.13f
                ),
                size = Size(
                    width = size.width * 0.74f,
                    height = size.height * 0.74f
                ),
                style = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Round
                )
            )
            // The first stroke runs down to the shared tip at (0.85, 0.36), which sits on the
            // arc's end point: 0.5 + 0.37·cos 340° ≈ 0.85 and 0.5 + 0.37·sin 340° ≈ 0.37.
            drawLine(
                tint,
                start = Offset(
                    x = size.width * 0.83f,
                    y = size.height * 0.12f
                ),
                end = Offset(
                    x = size.width * 0.85f,
                    y = size.height * 0.36f
                ),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
            // The second stroke reaches the same tip from the left, at (0.62, 0.31), closing the V
            // of the arrowhead.
            drawLine(
                tint,
                start = Offset(
                    x = size.width * 0.62f,
                    y = size.height * 0.31f
                ),
                end = Offset(
                    x = size.width * 0.85f,
                    y = size.height * 0.36f
                ),
                strokeWidth = strokeWidth,
                cap = StrokeCap.Round
            )
        }
    }
}
