/*
 * Appends a two-page book outline to a PathBuilder on the 24-unit icon grid, and NavigationIconKt
 * strokes it for "favorite_add". The Object invoke casts its argument and forwards to the typed
 * invoke, which adds the nodes. The shared INSTANCE holds no state.
 */
package app.ui;

import androidx.compose.ui.graphics.vector.PathBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookmarkIconPath extends Lambda implements Function1 {
    public static final BookmarkIconPath INSTANCE = new BookmarkIconPath();

    public BookmarkIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((PathBuilder) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(PathBuilder path) {
        Intrinsics.checkNotNullParameter(path, "$this$path");
        path.moveTo(12.0f, 4.0f);
        path.quadTo(10.0f, 2.0f, 7.0f, 2.0f);
        path.lineTo(3.5f, 2.0f);
        path.quadTo(2.0f, 2.0f, 2.0f, 3.5f);
        path.lineTo(2.0f, 19.0f);
        path.quadTo(2.0f, 20.5f, 3.5f, 20.5f);
        path.lineTo(7.0f, 20.5f);
        path.quadTo(10.0f, 20.5f, 12.0f, 22.0f);
        // The line back up the spine to (12, 4) closes the left page, and the right page starts
        // from that same point.
        path.lineTo(12.0f, 4.0f);
        path.quadTo(14.0f, 2.0f, 17.0f, 2.0f);
        path.lineTo(20.5f, 2.0f);
        path.quadTo(22.0f, 2.0f, 22.0f, 3.5f);
        // The right edge stops at y 12, which leaves the lower right corner free for the plus sign
        // drawn there from x 17.5 to 23.5.
        path.lineTo(22.0f, 12.0f);
    }
}
