package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates an empty text state. */
private object EmptyTextState : () -> MutableState<String> {
    /**
     * Each call makes a new state, so callers never share text.
     */
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
