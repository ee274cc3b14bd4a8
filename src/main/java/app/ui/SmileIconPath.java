/*
 * Appends one quadratic curve to a PathBuilder, from (10.2, 12.6) down to y 13.3 at x 12 and back
 * up to (13.8, 12.6). NavigationIconKt strokes it below two short vertical lines inside the
 * "anime" rectangle. The Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SmileIconPath extends Lambda implements Function1 {
    public static final SmileIconPath INSTANCE = new SmileIconPath();

    public SmileIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(10.2f, 12.6f);
        path.quadTo(12.0f, 14.0f, 13.8f, 12.6f);
    }
}
