/*
 * Layout callback that, on each call, stores the node's width in pixels within the root bounds
 * into the given float state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

class SizeStoreLambda(
    private val widthState: MutableState<Float>,
) : ((LayoutCoordinates) -> Unit) {
    override fun invoke(it: LayoutCoordinates) {
        setThirdWidthState(widthState, it.boundsInRoot().width)
    }
}

private fun setThirdWidthState(state: MutableState<Float>, value: Float) {
    state.value = value
}
