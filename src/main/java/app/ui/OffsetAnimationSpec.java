/*
 * Provides the spec for each page's offset animation in PlaybackChromeTransitionKt. invoke
 * receives the transition's current segment, a composer and flags, and offsetSpec returns a 260 ms
 * tween with no delay inside a replace group of its own.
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

public final class OffsetAnimationSpec extends Lambda implements Function3 {
    public static final OffsetAnimationSpec INSTANCE = new OffsetAnimationSpec();

    public OffsetAnimationSpec() {
        super(3);
    }

    /**
     * Tween of 260 with easing EasingKt.getLinearOutSlowInEasing(). It outlasts the 200 opacity tween, so opacity reaches 0
     * while the offset is still animating.
     */
    public final FiniteAnimationSpec offsetSpec(Transition.Segment animateFloat, Composer composer, int changed) {
        // The start and end of this replace group must stay paired. The same spec is returned for
        // both directions of the transition, and a new TweenSpec is created on each call because
        // nothing is remembered.
        composer.startReplaceGroup(2114743341);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2114743341, changed, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:31)");
        }
        TweenSpec tweenSpec = AnimationSpecKt.tween(260, 0, EasingKt.getLinearOutSlowInEasing());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return tweenSpec;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The result is returned as Object; the caller casts it to FiniteAnimationSpec.
        return offsetSpec((Transition.Segment) obj, (Composer) obj2, ((Number) obj3).intValue());
    }
}
