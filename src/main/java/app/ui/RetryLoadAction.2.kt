/*
 * Each run launches a coroutine on scope that calls j on progress, and returns without waiting for
 * it.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RetryLoadAction(
    private val scope: CoroutineScope,
    private val progress: E.z_2
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            progress.j()
        }
    }
}
