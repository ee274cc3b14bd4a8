package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton for favorite_add.
 */
public final class BookmarkIconPath extends Lambda implements Function1 {
    public static final BookmarkIconPath INSTANCE = new BookmarkIconPath();

    public BookmarkIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // The only path reaching y 22, which is why NavigationIcon divides height by 24 for this
        // tab. The plus drawn after it spans x 17.5 to 23.5 and y 17 to 23, overlapping where this
        // path's right side stops at (22, 12).
        path.f(12.0f, 4.0f);
        path.j(10.0f, 2.0f, 7.0f, 2.0f);
        path.r(3.5f, 2.0f);
        path.j(2.0f, 2.0f, 2.0f, 3.5f);
        path.r(2.0f, 19.0f);
        path.j(2.0f, 20.5f, 3.5f, 20.5f);
        path.r(7.0f, 20.5f);
        path.j(10.0f, 20.5f, 12.0f, 22.0f);
        path.r(12.0f, 4.0f);
        path.j(14.0f, 2.0f, 17.0f, 2.0f);
        path.r(20.5f, 2.0f);
        path.j(22.0f, 2.0f, 22.0f, 3.5f);
        path.r(22.0f, 12.0f);
    }
}
