/*
 * Appends a padlock shackle to a PathBuilder: an arch from (8, 7) up to y 1 and down to (16, 7).
 * NavigationIconKt strokes it above a rounded body whose top edge is at y 7, so the arch ends meet
 * that edge. The Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class LockIconPath extends Lambda implements Function1 {
    public static final LockIconPath INSTANCE = new LockIconPath();

    public LockIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(8.0f, 7.0f);
        path.lineTo(8.0f, 5.0f);
        path.quadTo(8.0f, 1.0f, 12.0f, 1.0f);
        path.quadTo(16.0f, 1.0f, 16.0f, 5.0f);
        path.lineTo(16.0f, 7.0f);
    }
}
