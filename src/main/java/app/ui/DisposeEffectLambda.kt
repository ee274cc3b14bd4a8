/*
 * The body for a DisposableEffect. It does no setup work and returns a DisposeCallback, so the
 * ReviewSubmitter is reset when the effect is disposed.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DisposeEffectLambda(val reviewSubmitter: ReviewSubmitter) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult = DisposeCallback(reviewSubmitter)
}
