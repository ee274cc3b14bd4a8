/*
 * A callback that first ends submission and then raises the code flag, both on state the caller
 * owns.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearSubmitAndSetCode(
    private val submitting: MutableState<Boolean>,
    private val codeFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setSubmitValue(submitting, false)
        setCodeFlag(codeFlag, true)
    }
}
