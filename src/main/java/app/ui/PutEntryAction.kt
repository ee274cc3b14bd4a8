/*
 * Callback that stores its id and optional string as a single pair in a nullable state holder,
 * through setChipLayout.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class PutEntryAction(private val state: MutableState<Pair<String, String?>?>) : Function2<String, String?, Unit> {
	override fun invoke(id: String, s: String?) {
		setChipLayout(state, id to s)
	}
}

private fun setChipLayout(state: MutableState<Pair<String, String?>?>, value: Pair<String, String?>?) {
	state.value = value
}
