package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets alpha to 0F when hidden and 1F otherwise, never a value between.
 */
class VisibilityAlphaSetter(private val hidden: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(p1: GraphicsLayerScope) {
        p1.alpha = if (hidden) 0F else 1F
    }
}
