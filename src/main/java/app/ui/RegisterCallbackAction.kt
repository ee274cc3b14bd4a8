/*
 * Callback that stores the function it receives into a nullable function state through
 * setRatingCallback, replacing any earlier one.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class RegisterCallbackAction(private val state: MutableState<(() -> Unit)?>) : Function1<() -> Unit, Unit> {
	override fun invoke(callback: () -> Unit) {
		setRatingCallback(state, callback)
	}
}

private fun setRatingCallback(state: MutableState<(() -> Unit)?>, value: (() -> Unit)?) {
	state.value = value
}
