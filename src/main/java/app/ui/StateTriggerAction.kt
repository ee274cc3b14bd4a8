/*
 * Runs an exit sequence that is guarded by the ready flag. When ready is false, invoking it calls
 * storeActive(ready, true), clears busy, and launches a coroutine that runs release.exit() on the
 * IO dispatcher. After the exit, the coroutine sets lockFlag, waits 140 ms, then updates
 * pendingFlag and loadingFlag. A failure sets busy back to true, while cancellation is rethrown.
 * The finally block resets ready and lockFlag on every path.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class StateTriggerAction(
    private val scope: CoroutineScope,
    private val ready: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val release: ContentModeExitHandler,
    private val lockFlag: MutableState<Boolean>,
    private val pendingFlag: MutableState<Boolean>,
    private val loadingFlag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // While ready holds true, invoke does nothing.
        if (!readyFlag(ready)) {
            storeActive(ready, true)
            setBusy(busy, false)
            scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        release.exit()
                    }
                    setCollapsed(lockFlag, true)
                    delay(140)
                    setLocked(pendingFlag, false)
                    setActiveFlag(loadingFlag, true)
                } catch (e: CancellationException) {
                    throw e
                } catch (exception: Exception) {
                    setBusy(busy, true)
                } finally {
                    storeActive(ready, false)
                    setCollapsed(lockFlag, false)
                }
            }
        }
    }
}

private fun readyFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun setBusy(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun setCollapsed(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
