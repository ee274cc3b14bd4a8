/*
 * A function object that sets the shared visibility flag to false when invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class HideFlagAction(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
