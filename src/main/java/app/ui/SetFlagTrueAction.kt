/*
 * Writes true into the held boolean state through the file-private writeMuted extension, which
 * only assigns the value.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class SetFlagTrueAction(
    private val state: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() = this.state.writeMuted(true)
}

private fun MutableState<Boolean>.writeMuted(value: Boolean) {
    this.value = value
}
