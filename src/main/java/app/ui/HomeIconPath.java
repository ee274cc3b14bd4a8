/*
 * Appends a house outline to a PathBuilder as three unconnected subpaths: the roof, the walls with
 * the floor, and the door. NavigationIconKt strokes it for one of its escaped-string tabs. The
 * Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class HomeIconPath extends Lambda implements Function1 {
    public static final HomeIconPath INSTANCE = new HomeIconPath();

    public HomeIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(2.0f, 8.0f);
        path.lineTo(11.0f, 2.5f);
        // The control point (12, 1.5) rounds the roof's peak between (11, 2.5) and (13, 2.5).
        path.quadTo(12.0f, 1.5f, 13.0f, 2.5f);
        path.lineTo(22.0f, 8.0f);
        path.moveTo(5.0f, 8.0f);
        path.lineTo(5.0f, 14.0f);
        path.quadTo(5.0f, 16.0f, 7.0f, 16.0f);
        path.lineTo(17.0f, 16.0f);
        path.quadTo(19.0f, 16.0f, 19.0f, 14.0f);
        path.lineTo(19.0f, 8.0f);
        // The door starts on the floor line at y 16, so it shares that edge and draws no bottom of
        // its own.
        path.moveTo(10.0f, 16.0f);
        path.lineTo(10.0f, 11.0f);
        path.lineTo(14.0f, 11.0f);
        path.lineTo(14.0f, 16.0f);
    }
}
