/*
 * Clears the selected record first, then calls onClear, so the callback runs with no selection.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.media.AnimeFeedbackRecord

private class ClearAndNotifyAction(
    private val onClear: () -> Unit,
    private val selected: MutableState<AnimeFeedbackRecord?>,
) : () -> Unit {
    override fun invoke() {
        selected.value = null
        onClear()
    }
}
