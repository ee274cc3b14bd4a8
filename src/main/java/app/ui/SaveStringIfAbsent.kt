/*
 * Callback that writes a fixed string into the label state, skipping the write whenever visibility
 * is on or an error is shown.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SaveStringIfAbsent(
    private val value: String,
    private val visibleState: MutableState<Boolean>,
    private val errorState: MutableState<UiRequestFailure?>,
    private val labelState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        if (readVisible(visibleState) || readDisplayError(errorState) != null) {
            return
        }
        writeLabelValue(labelState, value)
    }
}
