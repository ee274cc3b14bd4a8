package app.ui

class ShowDialogAction(
    private val stateA: androidx.compose.runtime.MutableState<Boolean>,
    private val stateB: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setDialogShown(stateA, false)
        app.ui.setMigrated(stateB, true)
    }
}
