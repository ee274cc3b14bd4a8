/*
 * Each invocation returns a separate MutableState that starts as an empty string.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object BlankTextStateInit2 : () -> androidx.compose.runtime.MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
