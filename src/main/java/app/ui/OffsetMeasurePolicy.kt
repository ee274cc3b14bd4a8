/*
 * Serves as a measure policy that forces the child to exactly the parent's minimum width plus a 16
 * dp inset on each side. The layout itself reports only the minimum width and the child's height,
 * and OffsetPlacement shifts the child left by the inset, so it overhangs both edges equally.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/** Measures the child wider by an inset on each side and shifts it left by that inset. */
object OffsetMeasurePolicy : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(layout: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
            val inset = with(layout) { 16.dp.roundToPx() }
            // For example, minWidth 300 px at density 2 gives an inset of 32 and a side of 364;
            // the child, placed at x = -32, overhangs by 32 px on each side.
            val side = constraints.minWidth + inset * 2
            val placeable = measurable.measure(
                constraints.copy(minWidth = side, maxWidth = side)
            )
            return layout.layout(
                constraints.minWidth,
                placeable.height,
                placementBlock = OffsetPlacement(
                    placeable = placeable,
                    offset = inset
                )
            )
        }
}
