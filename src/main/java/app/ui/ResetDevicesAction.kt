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
