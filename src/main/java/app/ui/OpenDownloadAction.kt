/*
 * Marks the wrapped boolean state true each time it is called.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class OpenDownloadAction(private val state: MutableState<Boolean>) {
    operator fun invoke() { state.value = true }
}
