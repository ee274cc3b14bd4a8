/*
 * Supplier that reports, on each call, whether the stored FocusState currently has focus.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class FlagCheck(
    private val itemState: MutableState<FocusState>
) : () -> Boolean
{
    override fun invoke(): Boolean = itemState.value.hasFocus
}
