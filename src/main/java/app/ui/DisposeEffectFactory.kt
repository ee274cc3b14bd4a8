/*
 * Supplies a disposable-effect callback whose disposal records one fixed playback entry with
 * PlaybackTracker.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.analytics.PlaybackTracker

private object DisposeEffectFactory : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Each invocation returns a new result object, and the scope is not used.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = DisposeStopAction()

    private class DisposeStopAction : DisposableEffectResult {
        override fun dispose() {
            PlaybackTracker.record("", "", false, 0L, 1f)
        }
    }
}
