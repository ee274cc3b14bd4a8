/*
 * Click action that only hides the page menu by setting its flag false.
 */
package app.ui

internal class ResetDevicesFlagAction(
    private val flag: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setPageMenuShown(flag, false)
    }
}

/**
 * Private to this file, so it does not clash with same-named setters in other files.
 */
private fun setPageMenuShown(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
