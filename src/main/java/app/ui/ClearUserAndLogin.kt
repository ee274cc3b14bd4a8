/*
 * A callback that lowers the code flag and returns the mode string to "login". It leaves
 * submitting untouched.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ClearUserAndLogin(
    private val codeFlag: MutableState<Boolean>,
    private val mode: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        setCodeFlag(codeFlag, false)
        writeModeField(mode, "login")
    }
}
