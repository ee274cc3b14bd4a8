/*
 * Callback object that passes its held state and true to setExpandedState.
 */
package app.ui

import androidx.compose.runtime.MutableState

class EnableFlagLambda(
    private val expandedState: MutableState<Boolean>,
) : (() -> Unit) {
    override fun invoke() {
        setExpandedState(expandedState, true)
    }
}
