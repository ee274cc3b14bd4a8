/*
 * Draws a white circle centred in the area, then a filled right-pointing triangle on top. The
 * triangle spans 40 to 70 percent of the width and 28 to 72 percent of the height, centred
 * vertically.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object PlayIconDrawer : (DrawScope) -> Unit {
    override fun invoke(scope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        scope.drawCircle(Color.White)
        val path = Path()
        val w = scope.size.width
        val h = scope.size.height
        path.moveTo(w * 0.4f, h * 0.28f)
        path.lineTo(w * 0.7f, h * 0.5f)
        path.lineTo(w * 0.4f, h * 0.72f)
        path.close()
        scope.drawPath(path, Color(0xFF7457FF))
    }
}
