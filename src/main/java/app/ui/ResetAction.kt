/*
 * Wraps a reset callback as a plain function value; each call frees the given focus and hides the
 * soft keyboard before the callback runs.
 */
package app.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ResetAction(
    private val onReset: () -> Unit,
    private val focusRequester: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?
) : () -> Unit {

    /** Performs the reset — hides the keyboard first, then invokes the callback. */
    fun runReset() {
        hideKeyboard(focusRequester, keyboardController)
        onReset()
    }

    override fun invoke() = runReset()

}

private fun hideKeyboard(focusRequester: FocusRequester, keyboardController: SoftwareKeyboardController?) {
    focusRequester.freeFocus()
    // With a null controller only focus is released.
    keyboardController?.hide()
}
