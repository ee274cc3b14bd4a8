/*
 * Keeps selected within options. When its value is not listed, it becomes the first option, or an
 * empty string when options is empty.
 */
package app.ui

import androidx.compose.runtime.MutableState

suspend fun loadDefaultSelectionCoroutine(options: List<String>, selected: MutableState<String>) {
    if (readUsernameText(selected) !in options) writeEmailText(selected, options.firstOrNull().orEmpty())
}

private fun readUsernameText(state: MutableState<String>): String = state.value

private fun writeEmailText(state: MutableState<String>, value: String) {
    state.value = value
}
