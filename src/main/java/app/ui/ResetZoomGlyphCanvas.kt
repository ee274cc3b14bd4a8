/*
 * Draws a white restore icon into any DrawScope: a stroked arc inset by its own stroke width, plus
 * an open arrowhead near one end. Every point is a fraction of the canvas size.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

import androidx.compose.ui.unit.dp

/**
 * Restore icon — an open circular arrow: a 300° arc with an arrowhead
 * at its upper right end.
 */
internal val ResetZoomGlyphCanvas: DrawScope.() -> Unit = {
    val arm = 1.3.dp.toPx()
    val color = Color.White
    drawArc(
        color = color,
        startAngle = 35f,
        sweepAngle = 300f,
        useCenter = false,
        topLeft = Offset(arm, arm),
        size = Size(size.width - 2 * arm, size.height - 2 * arm),
        style = Stroke(width = arm, cap = StrokeCap.Round),
    )
    val s = Path().apply {
        // Compose measures angles clockwise from 3 o'clock, so the arc ends at 335°, just above
        // the right edge; the strokes below meet at (0.9, 0.27) to form the arrowhead's corner.
        moveTo(size.width * 0.67f, size.height * 0.06f)
        lineTo(size.width * 0.9f, size.height * 0.27f)
        lineTo(size.width * 0.63f, size.height * 0.28f)
    }
    drawPath(s, color = color, style = Stroke(width = arm, cap = StrokeCap.Round))
}
