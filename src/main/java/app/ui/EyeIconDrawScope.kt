/*
 * Draws an eye-style icon into a DrawScope in the theme's icon color. It draws an outlined
 * rectangle over the middle half of the height and a filled dot at the center. A diagonal slash is
 * added only while visible is false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class EyeIconDrawScope(
    private val colors: ThemeColors,
    private val visible: MutableState<Boolean>
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val color = colors.iconColor
        val stroke = Stroke(width = with(canvas) { 1.5f.dp.toPx() })
        // The rectangle starts at 25% of the height and is 50% tall, so on a 24 px square it spans
        // y 6 to 18.
        canvas.drawRect(color, Offset(0f, canvas.size.height * 0.25f), androidx.compose.ui.geometry.Size(canvas.size.width, canvas.size.height * 0.5f), style = stroke)
        canvas.drawCircle(color, radius = canvas.size.width * 0.12f, center = canvas.center)
        // The slash runs from (10%, 85%) to (90%, 15%) of the canvas. It uses the same 1.5 dp
        // width as the outline.
        if (!isPolicyCheckedAlias(visible)) canvas.drawLine(color, Offset(canvas.size.width * 0.1f, canvas.size.height * 0.85f), Offset(canvas.size.width * 0.9f, canvas.size.height * 0.15f), strokeWidth = with(canvas) { 1.5f.dp.toPx() })
    }
}
