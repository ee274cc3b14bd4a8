/*
 * Starts a coroutine in the given scope to close the drawer, and invoke returns at once without
 * waiting for it.
 */
package app.ui

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAwaitStateAction(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { drawerState.close() }
    }
}
