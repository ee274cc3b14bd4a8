/*
 * Appends a closed twelve-point outline to a PathBuilder, symmetric about x 12 and about y 9. The
 * short steps outward at (16, 5) and (20, 6), and their mirror images, give it notched corners.
 * NavigationIconKt strokes it around a radius-3 circle at (12, 9) for "settings". The Object
 * invoke casts and forwards to the typed invoke.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsIconPath extends Lambda implements Function1 {
    public static final SettingsIconPath INSTANCE = new SettingsIconPath();

    public SettingsIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(9.0f, 2.0f);
        path.lineTo(15.0f, 2.0f);
        path.lineTo(16.0f, 5.0f);
        path.lineTo(20.0f, 6.0f);
        path.lineTo(20.0f, 12.0f);
        path.lineTo(16.0f, 13.0f);
        path.lineTo(15.0f, 16.0f);
        path.lineTo(9.0f, 16.0f);
        path.lineTo(8.0f, 13.0f);
        path.lineTo(4.0f, 12.0f);
        path.lineTo(4.0f, 6.0f);
        path.lineTo(8.0f, 5.0f);
        path.close();
    }
}
