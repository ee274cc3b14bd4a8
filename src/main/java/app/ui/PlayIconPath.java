/*
 * Appends a closed right-pointing triangle with corners (7, 2), (19, 9) and (7, 16) to a
 * PathBuilder, and NavigationIconKt strokes it for both "resume" and "read". The Object invoke
 * casts and forwards to the typed invoke, and close() adds the left edge.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class PlayIconPath extends Lambda implements Function1 {
    public static final PlayIconPath INSTANCE = new PlayIconPath();

    public PlayIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(7.0f, 2.0f);
        path.lineTo(19.0f, 9.0f);
        path.lineTo(7.0f, 16.0f);
        path.close();
    }
}
