/*
 * Click action that sets stateA false and then stateB true. The setDialogShown declared here is
 * private to this file and assigns the value directly.
 */
package app.ui

class DismissDialogAction(
    private val stateA: androidx.compose.runtime.MutableState<Boolean>,
    private val stateB: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setDialogShown(stateA, false)
        app.ui.setMigrated(stateB, true)
    }
}

private fun setDialogShown(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
