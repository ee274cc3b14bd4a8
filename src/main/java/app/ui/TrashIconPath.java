/*
 * Appends a bin outline to a PathBuilder as four subpaths: a handle from (9, 4) up to y 1 and back
 * down, a body that narrows from 12 units wide at y 4 to 10 units at y 16, and two inner lines at
 * x 10 and x 14. NavigationIconKt strokes it under a lid line at y 4 for "delete". The Object
 * invoke casts and forwards to the typed invoke.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrashIconPath extends Lambda implements Function1 {
    public static final TrashIconPath INSTANCE = new TrashIconPath();

    public TrashIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(9.0f, 4.0f);
        path.lineTo(9.0f, 1.0f);
        path.lineTo(15.0f, 1.0f);
        path.lineTo(15.0f, 4.0f);
        path.moveTo(6.0f, 4.0f);
        path.lineTo(7.0f, 16.0f);
        path.lineTo(17.0f, 16.0f);
        path.lineTo(18.0f, 4.0f);
        path.moveTo(10.0f, 7.0f);
        path.lineTo(10.0f, 13.0f);
        path.moveTo(14.0f, 7.0f);
        path.lineTo(14.0f, 13.0f);
    }
}
