/*
 * Appends an almost full circular arrow to a PathBuilder: four quadratic segments run from (19, 5)
 * over the top, left and bottom to (20, 12), leaving a gap on the right. A separate arrowhead
 * corner sits at the arc's start. NavigationIconKt strokes it for "retry", and the Object invoke
 * casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class RetryIconPath extends Lambda implements Function1 {
    public static final RetryIconPath INSTANCE = new RetryIconPath();

    public RetryIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(19.0f, 5.0f);
        path.quadTo(16.0f, 1.0f, 10.0f, 2.0f);
        path.quadTo(3.0f, 3.0f, 4.0f, 10.0f);
        path.quadTo(5.0f, 17.0f, 13.0f, 16.0f);
        path.quadTo(18.0f, 16.0f, 20.0f, 12.0f);
        // This moveTo starts a new subpath for the arrowhead. It goes down from (19, 1) to (19, 6)
        // and then left to (14, 6), forming a corner next to the arc's start point (19, 5).
        path.moveTo(19.0f, 1.0f);
        path.lineTo(19.0f, 6.0f);
        path.lineTo(14.0f, 6.0f);
    }
}
