/*
 * Callback that clears the held Boolean state to false when invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ResetFlagTask(private val flag: MutableState<Boolean>) : () -> Unit {
    fun run() {
        flag.value = false
    }

    override fun invoke() {
        run()
    }
}
