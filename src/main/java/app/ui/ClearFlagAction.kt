/*
 * A no-argument callback that resets the shared submitting flag to false.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearFlagAction(
    private val submitting: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setSubmitValue(submitting, false)
    }
}
