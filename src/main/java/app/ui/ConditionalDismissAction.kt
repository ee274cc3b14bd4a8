/*
 * Closes the menu state when isSeasonOpen reports it open; otherwise runs the dismiss callback.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class ConditionalDismissAction(
	private val dismiss: () -> Unit,
	private val menuState: MutableState<Boolean>,
) : Function0<Unit> {
	override fun invoke() {
		if (isSeasonOpen(menuState)) setWatched(menuState, false)
		else dismiss()
	}
}
