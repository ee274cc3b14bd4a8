/*
 * Callback that stores the received function into a nullable function state through
 * setSubmitCallback, whose parameter accepts only non-null values.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class UnregisterCallbackAction(private val state: MutableState<(() -> Unit)?>) : Function1<() -> Unit, Unit> {
	override fun invoke(callback: () -> Unit) {
		setSubmitCallback(state, callback)
	}
}

private fun setSubmitCallback(state: MutableState<(() -> Unit)?>, value: () -> Unit) {
    state.value = value
}
