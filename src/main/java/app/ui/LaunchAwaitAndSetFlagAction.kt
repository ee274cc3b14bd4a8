/*
 * Starts a coroutine in the given scope that closes the drawer and sets the flag to true only
 * after close() has returned.
 */
package app.ui

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAwaitAndSetFlagAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch { 
            drawerState.close()
            flag.value = true
        }
    }
}
