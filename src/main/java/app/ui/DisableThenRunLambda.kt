/*
 * Callback that clears the initialized flag first and then runs the optional action; a null action
 * only clears the flag.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DisableThenRunLambda(
    private val action: (() -> Unit)?,
    private val initialized: MutableState<Boolean>
) : () -> Unit {

    fun disableAndRun() {
        applyInitialized(initialized, false)
        action?.invoke()
    }

    override fun invoke() {
        disableAndRun()
    }
}
