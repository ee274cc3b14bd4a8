/*
 * Returns isBusy of the wrapped Boolean state each time it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

class FlagProvider(
    private val state: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return isBusy(state)
    }
}
