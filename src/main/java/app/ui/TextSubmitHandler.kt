package app.ui

import androidx.compose.runtime.MutableState

/** Forwards the submitted text and clears the status text. */
private class TextSubmitHandler(
    private val onSubmit: (String) -> Unit,
    private val statusText: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        onSubmit(text)
        // Cleared after onSubmit, so any status onSubmit sets is wiped.
        AnimeCastPage.setStatusText2(statusText, null)
    }
}
