/*
 * Appends two rows to a PathBuilder, each a check mark followed by a horizontal bar, with every
 * stroke in its own subpath. NavigationIconKt strokes it inside a rounded rectangle from (2, 2.5)
 * to (22, 15.5). The Object invoke casts and forwards to the typed invoke.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryIconPath extends Lambda implements Function1 {
    public static final LibraryIconPath INSTANCE = new LibraryIconPath();

    public LibraryIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(5.0f, 7.0f);
        path.lineTo(6.5f, 8.5f);
        path.lineTo(9.0f, 5.5f);
        path.moveTo(12.0f, 7.0f);
        path.lineTo(18.0f, 7.0f);
        path.moveTo(5.0f, 12.0f);
        // The second check mark is smaller than the first: it drops 0.8 units to (6, 12.8), where
        // the first drops 1.5 units to (6.5, 8.5).
        path.lineTo(6.0f, 12.8f);
        path.lineTo(8.0f, 11.0f);
        path.moveTo(12.0f, 12.0f);
        path.lineTo(18.0f, 12.0f);
    }
}
