package app.ui

import androidx.compose.runtime.MutableState

/** Clears the first state, turns the next three off and the last one on. */
class ContentEditionResetAction<T : Any>(
    private val controller: MutableState<T?>,
    private val editing: MutableState<Boolean>,
    private val disabled: MutableState<Boolean>,
    private val retained: MutableState<Boolean>,
    private val toggle: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Every write is a plain assignment, so repeated calls leave the same five values.
        controller.value = null
        editing.value = false
        disabled.value = false
        retained.value = false
        toggle.value = true
    }
}
