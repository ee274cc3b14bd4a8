/*
 * Draws a rounded border just outside a component's bounds, but only while the shared expansion
 * state is true and the component is enabled. The state is read on each draw call, so a change
 * shows on the next redraw.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class GlowDrawBehind(
    private val enabled: Boolean,
    private val colors: ThemeColors,
    private val expanded: MutableState<Boolean>
) {
    fun drawGlow(scope: DrawScope) {
        if (expanded.value) {
            val outset = scope.run { 2.dp.toPx() }
            val glowColor = colors.color.copy(alpha = 0.65f)
            // The rectangle starts at minus the outset and grows by twice the outset, so it
            // extends equally past every edge; with a 2 px outset a 100×40 area gets a 104×44
            // border starting at (-2, -2).
            val negativeOutset = -outset
            val topLeft = Offset(negativeOutset, negativeOutset)
            val width = scope.size.width + 2 * outset
            val height = scope.size.height + 2 * outset
            // draw glow
            if (enabled) {
                scope.drawRoundRect(
                    // Border
                    color = glowColor,
                    topLeft = topLeft,
                    size = Size(width, height),
                    cornerRadius = CornerRadius(scope.run { 14.dp.toPx() }),
                    style = Stroke(width = scope.run { 2.dp.toPx() })
                )
            }

        }
    }
}
