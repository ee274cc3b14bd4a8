/*
 * Appends a right-pointing open chevron, (9, 3) to (15, 9) to (9, 15), to a PathBuilder, and
 * NavigationIconKt strokes it for "chevron". The Object invoke casts and forwards to the typed
 * invoke. The path is never closed, so no back edge is drawn.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChevronIconPath extends Lambda implements Function1 {
    public static final ChevronIconPath INSTANCE = new ChevronIconPath();

    public ChevronIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(9.0f, 3.0f);
        path.lineTo(15.0f, 9.0f);
        path.lineTo(9.0f, 15.0f);
    }
}
