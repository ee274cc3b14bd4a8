/*
 * Draws a white outline icon into any DrawScope, placing every point as a fraction of the canvas
 * width and height so the glyph scales with whatever size it is given. A stroked rounded frame
 * fills the left side and an open bracket sits on the right.
 */
package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Fullscreen/watch glyph — a tall rounded frame on the left and an open
 * three-sided outline on the right.
 */
internal val FullscreenGlyphCanvas: DrawScope.() -> Unit = {
    val arm = 1.2.dp.toPx()
    val color = Color.White
    drawRoundRect(
        color = color,
        topLeft = Offset(size.width * 0.08f, size.height * 0.06f),
        size = Size(size.width * 0.43f, size.height * 0.82f),
        cornerRadius = CornerRadius(1.dp.toPx()),
        style = Stroke(width = arm),
    )
    val s = Path().apply {
        // The three segments run right, down and back left, so the left side stays open; on a 15
        // dp canvas the bracket is about 3.75 dp wide (0.94 − 0.69 = 0.25).
        moveTo(size.width * 0.69f, size.height * 0.4f)
        lineTo(size.width * 0.94f, size.height * 0.4f)
        lineTo(size.width * 0.94f, size.height * 0.9f)
        lineTo(size.width * 0.69f, size.height * 0.9f)
    }
    drawPath(s, color = color, style = Stroke(width = arm, cap = StrokeCap.Round))
}
