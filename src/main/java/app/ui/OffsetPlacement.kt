/*
 * A placement block that puts a measured child at x = -offset, y = 0, shifting it left by offset
 * pixels.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

class OffsetPlacement(private val placeable: Placeable, private val offset: Int) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(layout: Placeable.PlacementScope) {
                with(layout) { placeable.place(-offset, 0) }
            }
}
