/*
 * Makes a graphics layer fully opaque when enabled and dims it to 38% opacity when disabled.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsAlphaSetter(private val enabled: Boolean) {
    fun applyAlpha(scope: GraphicsLayerScope) {
        scope.alpha = if (enabled) 1f else 0.38f
    }
}
