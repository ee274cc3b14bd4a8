/*
 * Applies the current rotation state value to a graphics layer as its Z-axis rotation in degrees.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerRotationModifier(private val rotation: State<Float>) {
    fun applyRotation(scope: GraphicsLayerScope) {
        scope.rotationZ = rotation.value
    }
}
