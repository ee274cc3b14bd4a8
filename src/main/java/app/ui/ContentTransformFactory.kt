/*
 * Supplies the AnimatedContent transition as a function object, in which the new content fades in
 * while the old content fades out at the same time.
 */
package app.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

object ContentTransformFactory : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    fun contentTransform(transition: AnimatedContentTransitionScope<*>): ContentTransform {
        // The fade in runs 180 ms and the fade out 140 ms, so the outgoing content is gone 40 ms
        // before the incoming content reaches full opacity.
        return fadeIn(animationSpec = tween(durationMillis = 180)) togetherWith
            fadeOut(animationSpec = tween(durationMillis = 140))
    }

    override fun invoke(p1: AnimatedContentTransitionScope<*>): ContentTransform = contentTransform(p1)
}
