/*
 * A callback that clears the submitting flag and then switches the mode string to "login".
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearTokenAndLogin(
    private val submitting: MutableState<Boolean>,
    private val mode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setSubmitValue(submitting, false)
        writeModeField(mode, "login")
    }
}
