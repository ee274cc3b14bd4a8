/*
 * Sets a graphics layer's alpha to 1 when enabled, or 0.38 for a disabled look.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaModifier(private val enabled: Boolean) {
    fun applyAlpha(scope: GraphicsLayerScope) {
        scope.alpha = if (enabled) 1f else 0.38f
    }
}
