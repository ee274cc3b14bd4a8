package app.ui

import androidx.compose.runtime.MutableState

suspend fun loadDefaultSelectionCoroutine(options: List<String>, selected: MutableState<String>) {
    if (readUsernameText(selected) !in options) writeEmailText(selected, options.firstOrNull().orEmpty())
}
