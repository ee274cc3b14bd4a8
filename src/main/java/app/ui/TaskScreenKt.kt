package app.ui

import androidx.compose.runtime.MutableState

/** Reads of the task screen's state holders, as the list's slots call them. */
object TaskScreenKt {
    fun isLoading(state: MutableState<Boolean>): Boolean = state.value

    fun labelOf(state: MutableState<String>): String = state.value
}
