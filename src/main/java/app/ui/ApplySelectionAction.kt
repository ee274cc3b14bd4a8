/*
 * Zero-argument callback that hands its fixed index and int state to setIntValueOf.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

internal class ApplySelectionAction(
    val index: Int,
    val state: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        setIntValueOf(state, index)
    }
}
