/*
 * Draws a white, heart-shaped fill scaled to the draw area: two mirrored cubic curves run from the
 * bottom point at (0.5w, 0.9h) up to a notch at (0.5w, 0.225h) and back.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

object PathIconDrawer : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val path = Path()
        path.moveTo(
            canvas.size.width * 0.5f,
            canvas.size.height * 0.9f)
        // Control points lie outside the bounds, so the lobes bulge outward; for a 100x100 area
        // this curve uses (-30, 37.5) and (15, -12.5).
        path.cubicTo(0.3f * -canvas.size.width, canvas.size.height * 0.375f,
            0.15f * canvas.size.width, -canvas.size.height * 0.125f,
            canvas.size.width * 0.5f, 0.225f * canvas.size.height)
        path.cubicTo(
            0.85f * canvas.size.width,
            -canvas.size.height * 0.125f,
            1.3f * canvas.size.width,
            canvas.size.height * 0.375f,
            canvas.size.width * 0.5f,
            canvas.size.height * 0.9f,
        )
        path.close()

        canvas.drawPath(
            path,
            Color.White
        )
    }
}
