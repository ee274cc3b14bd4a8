/*
 * Hides by setting the state to false, then runs the callback if one was supplied.
 */
package app.ui

import androidx.compose.runtime.MutableState

class HideThenCallback(
    private val callback: (() -> Unit)?,
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        this.state.value = false
        this.callback?.invoke()
    }
}
