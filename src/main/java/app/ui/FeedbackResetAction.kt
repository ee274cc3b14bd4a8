/*
 * Clears a caller-supplied submitting flag by writing false into the Compose state it wraps.
 */
package app.ui

class FeedbackResetAction(private val submitting: androidx.compose.runtime.MutableState<Boolean>) {
    fun resetSubmitting() {
        writeSubmitting(submitting, false)
    }
}

private fun writeSubmitting(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}
