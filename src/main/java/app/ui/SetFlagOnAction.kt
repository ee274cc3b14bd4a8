/*
 * Sets the held boolean state to true through a file-private extension that simply assigns the
 * value.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SetFlagOnAction(
    private val state: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() = this.state.updateBooleanFlag(true)
}

private fun MutableState<Boolean>.updateBooleanFlag(value: Boolean) {
    this.value = value
}
