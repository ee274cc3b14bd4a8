/*
 * Measure block that sizes the layout to its single child, measured under the incoming constraints
 * unchanged.
 */
package app.ui

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

private object ChildLayoutMeasurer : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The placement block is empty, so the child takes up its size but is never placed and
        // does not draw.
        return scope.layout(placeable.width, placeable.height) { }
    }
}
