/*
 * Stores each reported Long value into the shared position state, overwriting the previous value.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class PositionChangeHandler(
    private val positionMs: MutableState<Long>
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        AnimeCastPage.setLongValue(positionMs, value)
    }
}
