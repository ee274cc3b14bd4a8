package app.ui;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class NoPressRipple extends RippleThemeBridge {

    public static final NoPressRipple INSTANCE = new NoPressRipple();

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int i) {
        // Each composer.startReplaceGroup call here is matched by composer.endReplaceGroup before return. Its key equals the
        // trace key on the next line.
        composer.startReplaceGroup(-113220464);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-113220464, i, -1, "com.eldetor.app.ui.NoPressRipple.defaultColor (NoPressRipple.kt:9)");
        }

        long color = ComposeBridgesKt.getTransparent_0d7_KjU();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return color;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int i) {
        // Uses the same startReplaceGroup and endReplaceGroup pairing as defaultColor_WaAFU9c, with its own key -115089813.
        composer.startReplaceGroup(-115089813);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-115089813, i, -1, "com.eldetor.app.ui.NoPressRipple.rippleAlpha (NoPressRipple.kt:10)");
        }

        // All alphas zero: no visible ripple on press
        RippleAlpha rippleAlpha = new RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return rippleAlpha;
    }
}
