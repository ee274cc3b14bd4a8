/*
 * Drives a float animation from a visibility state: Shown jumps straight to 1, while Pending and
 * Idle bring the value to 0.
 */
package app.ui

import android.animation.ValueAnimator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal class FadeLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
) {
    internal suspend operator fun invoke(state: VisibilityState) {
        when (state) {
            is VisibilityState.Shown -> animatable.snapTo(1f)
            is VisibilityState.Pending,
            is VisibilityState.Idle,
            -> {
                // When the system has animator durations turned off, the fade becomes an instant
                // snap to 0, so the value still settles at 0.
                if (ValueAnimator.areAnimatorsEnabled()) {
                    animatable.animateTo(0f, animationSpec = tween(durationMillis = 240))
                } else {
                    animatable.snapTo(0f)
                }
            }
        }
    }
}
