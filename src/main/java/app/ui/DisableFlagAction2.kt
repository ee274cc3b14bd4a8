/*
 * Function object that sets a shared Compose boolean state to false when invoked.
 */
package app.ui

import androidx.compose.runtime.MutableState

class DisableFlagAction2(private val flag: MutableState<Boolean>) : () -> Unit {
    fun disableFlag() {
        flag.value = false
    }
    override fun invoke() = disableFlag()
}
