/*
 * Callback that writes the received boolean into the state through WatchingContent.setToggled.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class UpdateStateCallback(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = WatchingContent.setToggled(state, value)
}
