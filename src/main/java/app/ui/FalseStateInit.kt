/*
 * Each call creates a separate MutableState<Boolean> that starts as false until set.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FalseStateInit : () -> androidx.compose.runtime.MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
