/*
 * A no-argument callback that sets the retry-visible state to false, using its own file-private
 * setter.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class HideRetryAction(
    private val retryVisible: MutableState<Boolean>,
) {
    val run: () -> Unit = run@{
        updateRetryVisible(retryVisible, false)
    }
}

private fun updateRetryVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
