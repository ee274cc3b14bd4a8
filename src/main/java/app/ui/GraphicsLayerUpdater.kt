/*
 * Graphics-layer block that sets scaleX and scaleY from modeState.scale(), calling it once per
 * axis on every layer update.
 */
package app.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

private class GraphicsLayerUpdater(
    private val modeState: PlaybackModeState
) : (GraphicsLayerScope) -> Unit {
    fun applyGraphicsLayer(graphicsLayer: GraphicsLayerScope) {
        with(graphicsLayer) {
            scaleX = modeState.scale()
            scaleY = modeState.scale()
        }
    }

    override fun invoke(p1: GraphicsLayerScope) {
        applyGraphicsLayer(p1)
    }
}
