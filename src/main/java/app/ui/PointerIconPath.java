/*
 * Appends a small closed right-pointing triangle, (10, 6), (15, 9), (10, 12), to a PathBuilder.
 * NavigationIconKt strokes it inside the rounded frame of its default case, centred vertically at
 * y 9. The Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class PointerIconPath extends Lambda implements Function1 {
    public static final PointerIconPath INSTANCE = new PointerIconPath();

    public PointerIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(10.0f, 6.0f);
        path.lineTo(15.0f, 9.0f);
        path.lineTo(10.0f, 12.0f);
        path.close();
    }
}
