/*
 * Callback that sets descriptionOpen to true; the file-private helper below writes the value
 * straight into the MutableState.
 */
package app.ui

import androidx.compose.runtime.MutableState

class EnableFlagLambda(
    private val descriptionOpen: MutableState<Boolean>
) : () -> Unit {

    fun enable() {
        setDescriptionOpen(descriptionOpen, true)
    }

    override fun invoke() {
        enable()
    }
}

private fun setDescriptionOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
