/*
 * Function object that sets a shared Compose boolean state to true when invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

class EnableFlagAction2(private val flag: MutableState<Boolean>) : () -> Unit {
    fun enableFlag() {
        flag.value = true
    }
    override fun invoke() = enableFlag()
}
