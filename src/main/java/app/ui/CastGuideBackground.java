/*
 * Draws the banner illustration: a white outlined frame and four translucent tiles. Sizes are
 * fractions of the canvas, so the drawing scales with the dialog width. CastGuideDialog passes
 * INSTANCE to Canvas, which calls invoke with its DrawScope.
 */
package app.ui;

import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CastGuideBackground extends Lambda implements Function1 {
    public static final CastGuideBackground INSTANCE = new CastGuideBackground();

    public CastGuideBackground() {
        super(1);
    }

    // Outlined frame, then a 2x2 grid of translucent tiles
    public final void drawBackground(DrawScope canvas) {
        // Throws on a null scope before anything is drawn.
        Intrinsics.checkNotNullParameter(canvas, "$this$Canvas");
        // Frame in 0.65-alpha white with a 4dp stroke and 22dp corners, inset 12dp on each side
        // and 5dp from the top. Its height is the canvas height plus 20dp, so its bottom edge lies
        // 25dp below the canvas.
        ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(canvas, ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.65f, 0.0f, 0.0f, 0.0f, 14, null), OffsetKt.Offset(ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 12)), ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 5))), SizeKt.Size(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(canvas)) - ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 24)), ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(canvas)) + ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 20))), CornerRadiusKt.CornerRadius(ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 22)), ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 22))), ComposeBridgesKt.Stroke_init$default(ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 4)), 0.0f, 0, 0, null, 30, null), 0.0f, null, 0, 224, null);
        for (int row = 0; row < 2; row++) {
            int column = 0;
            while (column < 2) {
                // Column 0 spans 0.21–0.50 of the width and column 1 spans 0.55–0.84. Row 0 spans
                // 0.22–0.63 of the height and row 1 spans 0.70–0.87. Tiles use 0.2 alpha and 9dp
                // corners, and unlike the frame they get no stroke style.
                ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(canvas, ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4290361003L), 0.2f, 0.0f, 0.0f, 0.0f, 14, null), OffsetKt.Offset(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(canvas)) * ((column * 0.34f) + 0.21f), ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(canvas)) * (row == 0 ? 0.22f : 0.7f)), SizeKt.Size(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(canvas)) * 0.29f, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(canvas)) * (row == 0 ? 0.41f : 0.17f)), CornerRadiusKt.CornerRadius(ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 9)), ComposeBridgesKt.toPx_0680j_4(canvas, DpKt.getDp((float) 9))), null, 0.0f, null, 0, 240, null);
                column++;
            }
        }
    }

    @Override
    public Object invoke(Object obj) {
        // Canvas calls this with its DrawScope; any other argument type fails the cast.
        drawBackground((DrawScope) obj);
        return Unit.INSTANCE;
    }
}
