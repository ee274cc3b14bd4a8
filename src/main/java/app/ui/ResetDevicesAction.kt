/*
 * Click action that writes "devices" to the string state and then hides the page menu by setting
 * its flag false.
 */
package app.ui

class ResetDevicesAction(
    private val stringState: androidx.compose.runtime.MutableState<String>,
    private val flag: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setPageKey(stringState, "devices")
        app.ui.setPageMenuShown(flag, false)
    }
}

/**
 * These setters are private top-level functions, visible only in this file, so other files may
 * declare the same names without a clash.
 */
private fun setPageKey(state: androidx.compose.runtime.MutableState<String>, value: String) {
    state.value = value
}

private fun setPageMenuShown(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
