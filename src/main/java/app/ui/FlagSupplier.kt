/*
 * Exposes isPlayingCheck on one fixed state holder as a no-argument Boolean function.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class FlagSupplier(
    private val state: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return isPlayingCheck(state)
    }
}
