/*
 * When the flag read from accessFlag is false, this clears the pinned flag through setPinned and
 * then closes the drawer in a coroutine launched on scope. When the flag is true, it does nothing.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

internal class CheckAccessAction(
    private val scope: CoroutineScope,
    private val accessFlag: MutableState<Boolean>,
    private val pinnedFlag: MutableState<Boolean>,
    private val progress: androidx.compose.material3.DrawerState
) : () -> Unit {
    override fun invoke() {
        if (!readFlag(accessFlag)) {
            setPinned(pinnedFlag, false)
            // Launch returns at once, so invoke never waits for close().
            scope.launch {
                progress.close()
            }
        }
    }
}
