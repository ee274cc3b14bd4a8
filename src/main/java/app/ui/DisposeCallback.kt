/*
 * A Compose disposal result that resets the given ReviewSubmitter when its effect is disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

internal class DisposeCallback(
    val reviewSubmitter: ReviewSubmitter,
) : DisposableEffectResult {
    override fun dispose() {
        reviewSubmitter.reset()
    }
}
