/*
 * Draws a white left-pointing chevron with round caps across the whole draw area. It is a function
 * object, so it can be passed wherever a DrawScope drawing lambda is expected.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

internal class ArrowDrawer(private val arrowStroke: Dp) : (DrawScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        val path = Path()
        val w = scope.size.width
        val h = scope.size.height
        path.moveTo(w * 0.8f, 0f)
        path.lineTo(w * 0.2f, h / 2)
        path.lineTo(w * 0.8f, h)
        scope.drawPath(
            path,
            Color.White,
            style = Stroke(width = 4 * with(scope) { arrowStroke.toPx() }, cap = StrokeCap.Round)
        )
    }
}
