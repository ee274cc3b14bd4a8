/*
 * Callable action that sets the held busy state to false each time it is invoked.
 */
package com.eldetor.app

import androidx.compose.runtime.MutableState

class ClearAction(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setBusy(this.state, false);
    }
}
