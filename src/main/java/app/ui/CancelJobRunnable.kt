/*
 * On dispose, cancels the job activeJob reads from the state, if one exists.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class CancelJobRunnable(
    private val state: MutableState<Any?>,
) : DisposableEffectResult {
    override fun dispose() {
        activeJob(state)?.cancel()
    }
}
