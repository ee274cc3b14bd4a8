/*
 * Function object that clears a boolean state and then runs an optional callback.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ReleaseAndNotifyAction(private val callback: (() -> Unit)?, private val flag: MutableState<Boolean>) : () -> Unit {
    fun releaseAndNotify() {
        // Cleared before the callback, so the callback already sees false.
        flag.value = false
        callback?.invoke()
    }
    override fun invoke() = releaseAndNotify()
}
