/*
 * Click action that sets the held flag false through a file-private setter that assigns the value
 * directly.
 */
package app.ui

class ResetFlagAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        app.ui.setSheetShown(flag, false)
    }
}

private fun setSheetShown(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
