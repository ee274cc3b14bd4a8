/*
 * Provides the spec for each page's opacity animation in PlaybackChromeTransitionKt. invoke
 * receives the current segment, a composer and flags, and opacitySpec returns a 200 ms tween with
 * no delay, wrapped in a replace group of its own.
 */
package app.ui;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class OpacityAnimationSpec extends Lambda implements Function3 {
    public static final OpacityAnimationSpec INSTANCE = new OpacityAnimationSpec();

    public OpacityAnimationSpec() {
        super(3);
    }

    /**
     * Tween of 200 with the remaining arguments left to AnimationSpecKt.tween. It ends before the 260 offset
     * tween, and from then the layer's offset factor is 2.
     */
    public final FiniteAnimationSpec opacitySpec(Transition.Segment animateFloat, Composer composer, int changed) {
        composer.startReplaceGroup(1605156487);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1605156487, changed, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:34)");
        }
        // Easing here is FastOutSlowIn, against LinearOutSlowIn for the offset, and the spec does
        // not vary with the direction of the segment, so fading in and fading out share one curve.
        TweenSpec tweenSpec = AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return tweenSpec;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The result is returned as Object; the caller casts it to FiniteAnimationSpec.
        return opacitySpec((Transition.Segment) obj, (Composer) obj2, ((Number) obj3).intValue());
    }
}
