/*
 * A function object that sets the shared visibility flag to true when invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ShowFlagAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = true
    }
}
