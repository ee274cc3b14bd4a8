/*
 * Applies the trimmed sort text as the label, for example " name " becomes "name", then resets the
 * page to 1 and bumps an offset counter.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private class ApplySortLabelAction(
    private val sortState: MutableState<String>,
    private val labelState: MutableState<String>,
    private val pageState: MutableIntState,
    private val offsetState: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        labelState.value = sortState.value.trim()
        pageState.intValue = 1
        offsetState.intValue = offsetState.intValue + 1
    }
}
