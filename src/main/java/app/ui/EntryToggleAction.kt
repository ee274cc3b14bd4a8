/*
 * Wraps a state-held callback so each invocation runs its latest value.
 */
package app.ui

import androidx.compose.runtime.State

internal class EntryToggleAction(
    private val state: State<() -> Unit>,
) : () -> Unit {
    override fun invoke() {
        toggleOf(state)()
    }
}
