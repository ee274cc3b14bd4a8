/*
 * Wraps a Boolean state as a callback that writes each flag through setWatched.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class BooleanSetterAction(private val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
	override fun invoke(flag: Boolean) {
		setWatched(state, flag)
	}
}
