/*
 * Places two measured children on the top edge at the x offsets held by slots, and skips the
 * leading child whenever slots.count is zero or less.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

private class LayoutPlaceAction(
    private val slots: LayoutSlots,
    private val leading: Placeable,
    private val trailing: Placeable,
) {
    operator fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            if (slots.count > 0) leading.place(slots.leadingX, 0)
            trailing.place(slots.trailingX, 0)
        }
    }
}
