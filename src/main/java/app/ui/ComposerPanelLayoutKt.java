package app.ui;

import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.layout.MeasureResult;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

import s.m0_2;

public abstract class ComposerPanelLayoutKt {
    public static int heightForSdkDefault(int sdkInt, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sdkInt = Build.VERSION.SDK_INT;
        }
        return heightForSdk(sdkInt);
    }

    public static final int heightForSdk(int sdkInt) {
        return sdkInt >= 30 ? 48 : 16;
    }

    public static final Modifier composerPanelHeight(Modifier modifier, float panelHeight, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "$this$composerPanelHeight");
        composer.startReplaceGroup(-1640837182);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1640837182, changed, -1, "com.eldetor.app.ui.composerPanelHeight (ComposerPanelLayout.kt:24)");
        }
        s.g0_2 imePadding = m0_2.c(s.g0_2.a, composer, 8);
        composer.startReplaceGroup(-308397861);
        boolean invalid = true;
        boolean inputsChanged = ((((changed & 112) ^ 48) > 32 && composer.changed(panelHeight)) || (changed & 48) == 32) | composer.changed(imePadding);
        Object rememberedValue = composer.rememberedValue();
        if (!inputsChanged && rememberedValue != Composer.Companion.getEmpty()) {
            invalid = false;
        }
        if (invalid) {
            final s.g0_2 insets = imePadding;
            final float height = panelHeight;
            // Measures the child with both min and max height pinned to the panel height left above the insets.
            final class PanelMeasure extends Lambda implements Function3 {
                PanelMeasure() {
                    super(3);
                }

                public final MeasureResult invoke(m0.F_2 measureScope, m0.C_2 measurable, long constraints) {
                    Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
                    Intrinsics.checkNotNullParameter(measurable, "measurable");
                    int coerceIn = ComposerPanelLayoutKt.clampPanelHeight(measureScope.z0(height), insets.d(measureScope), I0.b_2.m(constraints));
                    final m0.T_2 placeable = measurable.h(I0.b_2.e(constraints, 0, 0, coerceIn, coerceIn, 3, null));
                    return m0.F_2.H0(measureScope, placeable.T0(), placeable.G0(), null, new PanelHeightPlacer(placeable), 4, null);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    return invoke((m0.F_2) o, (m0.C_2) o1, ((I0.b_2) o2).s());
                }
            }
            PanelMeasure measure = new PanelMeasure();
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

    public static final Modifier composerMaxPanelHeight(Modifier modifier, float panelHeight, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(modifier, "$this$composerMaxPanelHeight");
        composer.startReplaceGroup(1869053488);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1869053488, changed, -1, "com.eldetor.app.ui.composerMaxPanelHeight (ComposerPanelLayout.kt:34)");
        }
        s.g0_2 imePadding = m0_2.c(s.g0_2.a, composer, 8);
        composer.startReplaceGroup(2122989658);
        boolean invalid = true;
        boolean inputsChanged = ((((changed & 112) ^ 48) > 32 && composer.changed(panelHeight)) || (changed & 48) == 32) | composer.changed(imePadding);
        Object rememberedValue = composer.rememberedValue();
        if (!inputsChanged && rememberedValue != Composer.Companion.getEmpty()) {
            invalid = false;
        }
        if (invalid) {
            final s.g0_2 insets = imePadding;
            final float height = panelHeight;
            // Caps the child's max height at the panel height left above the insets, lowering min height to match.
            final class MaxPanelMeasure extends Lambda implements Function3 {
                MaxPanelMeasure() {
                    super(3);
                }

                public final MeasureResult invoke(m0.F_2 measureScope, m0.C_2 measurable, long constraints) {
                    Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
                    Intrinsics.checkNotNullParameter(measurable, "measurable");
                    int clampPanelHeight = ComposerPanelLayoutKt.clampPanelHeight(measureScope.z0(height), insets.d(measureScope), I0.b_2.m(constraints));
                    final m0.T_2 placeable = measurable.h(I0.b_2.e(constraints, 0, 0, RangesKt.coerceAtMost(I0.b_2.o(constraints), clampPanelHeight), clampPanelHeight, 3, null));
                    return m0.F_2.H0(measureScope, placeable.T0(), placeable.G0(), null, new MaxHeightPlacer(placeable), 4, null);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    return invoke((m0.F_2) o, (m0.C_2) o1, ((I0.b_2) o2).s());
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

    public static final int clampPanelHeight(int panelHeightPx, int insetPx, int maxHeight) {
        if (maxHeight <= 0) {
            return 0;
        }
        return RangesKt.coerceIn(panelHeightPx - RangesKt.coerceAtLeast(insetPx, 0), 0, maxHeight);
    }

    public static final boolean passThrough(boolean value) {
        return value;
    }
}
