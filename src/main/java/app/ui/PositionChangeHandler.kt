package app.ui

import androidx.compose.runtime.MutableState

private class PositionChangeHandler(
    private val positionMs: MutableState<Z.r0_2>
) : (Z.r0_2) -> Unit {
    /**
     * Each reported value replaces the state; nothing is filtered or merged.
     */
    override fun invoke(value: Z.r0_2) {
        AnimeCastPage.setLongValue(positionMs, value)
    }
}
