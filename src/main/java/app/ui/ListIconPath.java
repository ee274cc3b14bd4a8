/*
 * Appends a closed dome to a PathBuilder: two quadratic arcs go from (3, 16) over (12, 10) to (21,
 * 16), and a straight base runs back to the start. NavigationIconKt strokes it below a radius-3
 * circle at (12, 5). The Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class ListIconPath extends Lambda implements Function1 {
    public static final ListIconPath INSTANCE = new ListIconPath();

    public ListIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(3.0f, 16.0f);
        path.quadTo(3.0f, 10.0f, 12.0f, 10.0f);
        path.quadTo(21.0f, 10.0f, 21.0f, 16.0f);
        path.lineTo(3.0f, 16.0f);
    }
}
