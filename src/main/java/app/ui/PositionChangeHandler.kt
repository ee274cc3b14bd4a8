package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

private class PositionChangeHandler(
    private val positionMs: MutableState<Color>
) : (Color) -> Unit {
    /**
     * Each reported value replaces the state; nothing is filtered or merged.
     */
    override fun invoke(value: Color) {
        AnimeCastPage.setLongValue(positionMs, value)
    }
}
