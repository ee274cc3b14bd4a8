/*
 * Appends the arrowhead and tray of a download symbol to a PathBuilder. NavigationIconKt draws the
 * arrow's shaft as a separate line from (12, 2) to (12, 12) and then strokes this path. The Object
 * invoke casts and forwards to the typed invoke.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadIconPath extends Lambda implements Function1 {
    public static final DownloadIconPath INSTANCE = new DownloadIconPath();

    public DownloadIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(7.0f, 8.0f);
        path.lineTo(12.0f, 13.0f);
        path.lineTo(17.0f, 8.0f);
        // This moveTo starts a second subpath, so the tray is not joined to the arrowhead; each
        // quadTo uses the corner point as its control to round that corner.
        path.moveTo(3.0f, 12.0f);
        path.lineTo(3.0f, 14.0f);
        path.quadTo(3.0f, 16.0f, 5.0f, 16.0f);
        path.lineTo(19.0f, 16.0f);
        path.quadTo(21.0f, 16.0f, 21.0f, 14.0f);
        path.lineTo(21.0f, 12.0f);
    }
}
