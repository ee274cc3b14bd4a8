/*
 * Click action that sets stateA false, then sets stateB true through setFlagOnce and stateC true
 * through setFlagQuiet, in that order. Its setDialogShown is file-private and assigns the value
 * directly.
 */
package app.ui

class ShowDialogAndFlagsAction(
    private val stateA: androidx.compose.runtime.MutableState<Boolean>,
    private val stateB: androidx.compose.runtime.MutableState<Boolean>,
    private val stateC: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setDialogShown(stateA, false)
        app.ui.setFlagOnce(stateB, true)
        app.ui.setFlagQuiet(stateC, true)
    }
}

private fun setDialogShown(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
