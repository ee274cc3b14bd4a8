/*
 * Appends a closed crescent made of three cubic curves to a PathBuilder: two outer arcs run from
 * (16, 2) round to (20, 11), and an inner arc returns to the start. NavigationIconKt strokes it
 * for "moon". The Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class MoonIconPath extends Lambda implements Function1 {
    public static final MoonIconPath INSTANCE = new MoonIconPath();

    public MoonIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(16.0f, 2.0f);
        path.curveTo(7.0f, -1.0f, 3.0f, 5.0f, 5.0f, 11.0f);
        path.curveTo(7.0f, 17.0f, 16.0f, 18.0f, 20.0f, 11.0f);
        path.curveTo(13.0f, 13.0f, 10.0f, 6.0f, 16.0f, 2.0f);
        // The last curve already ends at the start point (16, 2), so close() only joins the two
        // ends into one corner.
        path.close();
    }
}
