/*
 * Bundles a callback, five text states and four boolean states into a no-argument action. Each
 * invoke hands all of them, plus the constant false, to applyStates, which decides what gets
 * written.
 */
package app.ui

/**
 * Stores repeated mutable-state updates behind a named action type.
 */
class ResetFormStatesAction(
    private val handler: (Boolean) -> Unit,
    private val state1: androidx.compose.runtime.MutableState<String>,
    private val state2: androidx.compose.runtime.MutableState<String>,
    private val state3: androidx.compose.runtime.MutableState<String>,
    private val state4: androidx.compose.runtime.MutableState<String>,
    private val state5: androidx.compose.runtime.MutableState<String>,
    private val state6: androidx.compose.runtime.MutableState<Boolean>,
    private val state7: androidx.compose.runtime.MutableState<Boolean>,
    private val state8: androidx.compose.runtime.MutableState<Boolean>,
    private val state9: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    /**
     * Apart from the stored references, the only argument is the fixed false, so repeated calls
     * always pass the same inputs.
     */
    override fun invoke() {
        /** Applies the stored UI state mutations. */
        applyStates(handler, state1, state2, state3, state4, state5, state6, state7, state8, state9, false)
    }
}
