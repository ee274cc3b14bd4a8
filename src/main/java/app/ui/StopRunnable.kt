/*
 * On dispose, asks the viewing history to persist itself.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

private class StopRunnable(
    private val history: ViewingHistory,
) : DisposableEffectResult {

    override fun dispose() {
        history.persist()
    }
}
