/*
 * Sizes a composer panel so that it fits above the on-screen keyboard. composerPanelHeight and
 * composerMaxPanelHeight each read the IME window insets during composition, remember a measure
 * block tied to the panel height and those insets, and attach it with Modifier.layout. At measure
 * time both blocks convert the height to pixels and pass it, the bottom inset and the incoming max
 * height through clampPanelHeight. They differ only in how they then constrain the child: one
 * fixes its height, the other only caps it. heightForSdk and its default-argument wrapper pick a
 * fixed value by API level.
 */
package app.ui;

import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_notMobileKt;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.MeasureResult;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;


public abstract class ComposerPanelLayoutKt {
    /**
     * Bit 1 of mask marks sdkInt as omitted, in which case the running device's
     * Build.VERSION.SDK_INT replaces it; marker is ignored.
     */
    public static int heightForSdkDefault(int sdkInt, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sdkInt = Build.VERSION.SDK_INT;
        }
        return heightForSdk(sdkInt);
    }

    public static final int heightForSdk(int sdkInt) {
        // Returns 48 from API level 30 upward and 16 below it: 29 gives 16, 30 gives 48.
        return sdkInt >= 30 ? 48 : 16;
    }

    public static final Modifier composerPanelHeight(Modifier modifier, float panelHeight, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "$this$composerPanelHeight");
        composer.startReplaceGroup(-1640837182);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1640837182, changed, -1, "com.eldetor.app.ui.composerPanelHeight (ComposerPanelLayout.kt:24)");
        }
        WindowInsets imePadding = WindowInsets_notMobileKt.getIme(WindowInsets.Companion, composer, 8);
        composer.startReplaceGroup(-308397861);
        boolean invalid = true;
        // The measure block is rebuilt when panelHeight changed, whether the caller's change flags
        // say so or composer.changed finds it, or when the IME insets object differs; otherwise
        // the block remembered from the previous composition is reused with the height and insets
        // it captured.
        boolean inputsChanged = ((((changed & 112) ^ 48) > 32 && composer.changed(panelHeight)) || (changed & 48) == 32) | composer.changed(imePadding);
        Object rememberedValue = composer.rememberedValue();
        if (!inputsChanged && rememberedValue != Composer.Companion.getEmpty()) {
            invalid = false;
        }
        // invalid also stays true on first composition, when nothing has been remembered yet.
        if (invalid) {
            final WindowInsets insets = imePadding;
            final float height = panelHeight;
            // Measures the child with both min and max height pinned to the panel height left above the insets.
            final class PanelMeasure extends Lambda implements Function3 {
                PanelMeasure() {
                    super(3);
                }

                public final MeasureResult invoke(MeasureScope measureScope, Measurable measurable, long constraints) {
                    Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
                    Intrinsics.checkNotNullParameter(measurable, "measurable");
                    // With a 300 px panel, a 120 px keyboard inset and a 500 px max height this
                    // yields 180; the inset is read inside the measure pass, not during
                    // composition.
                    int coerceIn = ComposerPanelLayoutKt.clampPanelHeight(ComposeBridgesKt.roundToPx_0680j_4(measureScope, height), insets.getBottom(measureScope), ComposeBridgesKt.Constraints_getMaxHeight_impl(constraints));
                    // Mask 3 keeps the incoming min and max width, so only the height is forced,
                    // with min and max both set to coerceIn; the child must measure to exactly
                    // that height.
                    final Placeable placeable = ComposeBridgesKt.measure_BRTryo0(measurable, ComposeBridgesKt.copy_Zbe2FdA$default(constraints, 0, 0, coerceIn, coerceIn, 3, null));
                    // The layout takes the child's measured size, and PanelHeightPlacer puts the
                    // child at the top-left corner.
                    return measureScope.layout(placeable.getWidth(), placeable.getHeight(), MapsKt.emptyMap(), new PanelHeightPlacer(placeable));
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    return invoke((MeasureScope) o, (Measurable) o1, ComposeBridgesKt.Constraints_unbox_impl(o2));
                }
            }
            PanelMeasure measure = new PanelMeasure();
            composer.updateRememberedValue(measure);
            rememberedValue = measure;
        }
        Function3 measureBlock = (Function3) rememberedValue;
        // Closes the inner group that encloses only the remember step, before the outer group is
        // closed further down.
        composer.endReplaceGroup();
        Modifier layout = LayoutModifierKt.layout(modifier, measureBlock);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return layout;
    }

    public static final Modifier composerMaxPanelHeight(Modifier modifier, float panelHeight, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "$this$composerMaxPanelHeight");
        composer.startReplaceGroup(1869053488);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1869053488, changed, -1, "com.eldetor.app.ui.composerMaxPanelHeight (ComposerPanelLayout.kt:34)");
        }
        WindowInsets imePadding = WindowInsets_notMobileKt.getIme(WindowInsets.Companion, composer, 8);
        composer.startReplaceGroup(2122989658);
        boolean invalid = true;
        // The same remember rule as composerPanelHeight applies: a change in panelHeight or in the
        // IME insets rebuilds the block.
        boolean inputsChanged = ((((changed & 112) ^ 48) > 32 && composer.changed(panelHeight)) || (changed & 48) == 32) | composer.changed(imePadding);
        Object rememberedValue = composer.rememberedValue();
        if (!inputsChanged && rememberedValue != Composer.Companion.getEmpty()) {
            invalid = false;
        }
        if (invalid) {
            final WindowInsets insets = imePadding;
            final float height = panelHeight;
            // Caps the child's max height at the panel height left above the insets, lowering min height to match.
            final class MaxPanelMeasure extends Lambda implements Function3 {
                MaxPanelMeasure() {
                    super(3);
                }

                public final MeasureResult invoke(MeasureScope measureScope, Measurable measurable, long constraints) {
                    Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
                    Intrinsics.checkNotNullParameter(measurable, "measurable");
                    int clampPanelHeight = ComposerPanelLayoutKt.clampPanelHeight(ComposeBridgesKt.roundToPx_0680j_4(measureScope, height), insets.getBottom(measureScope), ComposeBridgesKt.Constraints_getMaxHeight_impl(constraints));
                    // Min height is lowered to the clamped value only when it exceeds it, so min
                    // never passes max: with min 400 and a clamp of 180 the child gets 180 to 180,
                    // and with min 50 it gets 50 to 180; width constraints are left as they came
                    // in.
                    final Placeable placeable = ComposeBridgesKt.measure_BRTryo0(measurable, ComposeBridgesKt.copy_Zbe2FdA$default(constraints, 0, 0, RangesKt.coerceAtMost(ComposeBridgesKt.Constraints_getMinHeight_impl(constraints), clampPanelHeight), clampPanelHeight, 3, null));
                    // The layout adopts the child's own size, which may be below the cap.
                    return measureScope.layout(placeable.getWidth(), placeable.getHeight(), MapsKt.emptyMap(), new MaxHeightPlacer(placeable));
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    return invoke((MeasureScope) o, (Measurable) o1, ComposeBridgesKt.Constraints_unbox_impl(o2));
                }
            }
            MaxPanelMeasure measure = new MaxPanelMeasure();
            composer.updateRememberedValue(measure);
            rememberedValue = measure;
        }
        Function3 measureBlock = (Function3) rememberedValue;
        composer.endReplaceGroup();
        Modifier layout = LayoutModifierKt.layout(modifier, measureBlock);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return layout;
    }

    /**
     * Subtracts the non-negative inset from the panel height and keeps the result within
     * 0..maxHeight. For example, 300 px with a 120 px inset under a 500 px max gives 180, and a
     * negative inset counts as 0. A 100 px height with a 120 px inset gives 0, and 300 px with no
     * inset under a 200 px max gives 200.
     */
    public static final int clampPanelHeight(int panelHeightPx, int insetPx, int maxHeight) {
        // A zero or negative max height returns 0 at once, which also keeps coerceIn from getting
        // an upper bound below its lower bound of 0, a case in which it throws.
        if (maxHeight <= 0) {
            return 0;
        }
        return RangesKt.coerceIn(panelHeightPx - RangesKt.coerceAtLeast(insetPx, 0), 0, maxHeight);
    }

    public static final boolean passThrough(boolean value) {
        return value;
    }
}
