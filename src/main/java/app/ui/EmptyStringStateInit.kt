/*
 * Each invocation creates an independent MutableState whose initial value is an empty string.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmptyStringStateInit : () -> androidx.compose.runtime.MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
