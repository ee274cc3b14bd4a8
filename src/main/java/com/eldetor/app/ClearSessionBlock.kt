/*
 * Callable block that resets the held busy state to false on each invocation.
 */
package com.eldetor.app

import androidx.compose.runtime.MutableState

class ClearSessionBlock(private val busy: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setBusy(this.busy, false);
    }
}
