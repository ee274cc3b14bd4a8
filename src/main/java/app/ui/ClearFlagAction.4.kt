/*
 * Holds a no-argument callback that always sets the bars-visible state to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class HideBarsAction(
    private val barsVisible: MutableState<Boolean>,
) {
    val run: () -> Unit = run@{
        updateBarsVisible(barsVisible, false)
    }
}
