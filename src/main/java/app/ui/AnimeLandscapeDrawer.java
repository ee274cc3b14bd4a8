/*
 * Renders a side panel anchored at the end edge that slides and fades in when visible becomes
 * true, and slides and fades out when it becomes false. Drawer passes visible to
 * AnimatedVisibility. Its content lambda, VisibleContent, fills the space with a
 * BoxWithConstraints and hands visible, onDismiss and content to DrawerContainer. DrawerContainer
 * sizes the panel with computeDrawerWidth and paints backgroundBrush behind it. Skipping and
 * restart follow Compose's changed-flag protocol: the int i carries per-parameter state bits, and
 * the Recompose lambda re-runs Drawer with the same arguments.
 */
package app.ui;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.ui.graphics.Brush;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;


public abstract class AnimeLandscapeDrawer {
    /**
     * The gradient runs from transparent at the start to black at 76%, 84% and 90% alpha at stops
     * 0.25, 0.6 and 1.0. The panel side is therefore darkest and the far side fades into what lies
     * behind. The trailing arguments keep their defaults.
     */
    public static final Brush backgroundBrush = ComposeBridgesKt.horizontalGradient_8A_3gB4$default(Brush.Companion, new Pair[]{TuplesKt.to(0.0F, ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.getTransparent_0d7_KjU())), TuplesKt.to(0.25F, ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.76F, 0.0F, 0.0F, 0.0F, 14, null))), TuplesKt.to(0.6F, ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.84F, 0.0F, 0.0F, 0.0F, 14, null))), TuplesKt.to(1.0F, ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.9F, 0.0F, 0.0F, 0.0F, 14, null)))}, 0.0F, 0.0F, 0, 14, null);
    /**
     * White at 15% alpha. In the shown code it is read only through getScrimColor.
     */
    public static final long scrimColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.15F, 0.0F, 0.0F, 0.0F, 14, null);

    /**
     * The flags in i use a three-bit slot per parameter: mask 14 for visible, 112 for onDismiss
     * and 896 for content. A slot the caller has already filled is kept as given.
     */
    public static final void Drawer(final boolean visible, final Function0 onDismiss, final Function3 content, Composer composer, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1010409050);
        // For each slot left at zero, the composer is asked whether the value changed. The values
        // 4, 32 and 256 mark a change, and 2, 16 and 128 mark no change.
        if ((i & 14) == 0) {
            i2 = (composerStartRestartGroup.changed(visible) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composerStartRestartGroup.changedInstance(content) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, meaning all three parameters are reported unchanged. The body is
        // skipped only in that case, and only while the composer is skipping.
        if ((i2 & 731) != 146 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1010409050, i2, -1, "com.example.app.ui.AnimeLandscapeDrawer (AnimeLandscapeDrawer.kt:32)");
            }
            // VisibleContent captures visible, onDismiss and content. It fills all available space
            // with BoxWithConstraints so that DrawerContainer can read the maximum width and size
            // the panel from it.
            final class VisibleContent extends Lambda implements Function3 {
                public VisibleContent() {
                    super(3);
                }

                public final void invoke(AnimatedVisibilityScope AnimatedVisibility, Composer composer2, int i3) {
                    Intrinsics.checkNotNullParameter(AnimatedVisibility, "$this$AnimatedVisibility");
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-777460274, i3, -1, "com.example.app.ui.AnimeLandscapeDrawer.<anonymous> (AnimeLandscapeDrawer.kt:35)");
                    }
                    BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-2125079624, true, new DrawerContainer(visible, onDismiss, content), composer2, 54), composer2, 3078, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((AnimatedVisibilityScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The enter transition slides in horizontally by one eighth of the width
            // (DrawerEnterOffset) plus a fade-in. The exit transition mirrors it with
            // DrawerExitOffset and a fade-out. Only visible's change bits (i2 & 14) are forwarded.
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, ComposeBridgesKt.slideInHorizontally$default(null, DrawerEnterOffset.INSTANCE, 1, null).plus(ComposeBridgesKt.fadeIn$default(null, 0.0F, 3, null)), ComposeBridgesKt.slideOutHorizontally$default(null, DrawerExitOffset.INSTANCE, 1, null).plus(ComposeBridgesKt.fadeOut$default(null, 0.0F, 3, null)), null, (Function3) ComposableLambdaKt.rememberComposableLambda(-777460274, true, new VisibleContent(), composerStartRestartGroup, 54), composerStartRestartGroup, (i2 & 14) | 200064, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in this group can trigger recomposition.
        // Otherwise Recompose is registered so the runtime can re-run Drawer on its own, passing
        // the original flags through updateChangedFlags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class Recompose extends Lambda implements Function2 {
                public Recompose() {
                    super(2);
                }

                public final void invoke(Composer composer2, int i3) {
                    AnimeLandscapeDrawer.Drawer(visible, onDismiss, content, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new Recompose());
        }
    }

    /**
     * The value is 45% of the width, clamped to 300..420, then capped at 75% of the width. Width
     * 1000 gives 450, clamped to 420, under the 750 cap, so 420. Width 600 gives 270, raised to
     * 300, under the 450 cap, so 300. Width 360 gives 162, raised to 300, then capped to 270, so
     * the 75% cap beats the 300 floor on narrow screens.
     */
    public static final float computeDrawerWidth(float width) {
        return RangesKt.coerceAtMost(RangesKt.coerceIn(width * 0.45f, 300.0f, 420.0f), width * 0.75f);
    }

    public static final Brush getBackgroundBrush() {
        return backgroundBrush;
    }

    public static final long getScrimColor() {
        return scrimColor;
    }
}
