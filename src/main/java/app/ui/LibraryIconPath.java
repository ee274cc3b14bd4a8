package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton drawn inside a rounded rectangle.
 */
public final class LibraryIconPath extends Lambda implements Function1 {
    public static final LibraryIconPath INSTANCE = new LibraryIconPath();

    public LibraryIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Four groups, each begun by f, all within x 5 to 18 and y 5.5 to 12.8. That rectangle
        // spans x 2 to 22 and y 2.5 to 15.5.
        path.f(5.0f, 7.0f);
        path.r(6.5f, 8.5f);
        path.r(9.0f, 5.5f);
        path.f(12.0f, 7.0f);
        path.r(18.0f, 7.0f);
        path.f(5.0f, 12.0f);
        path.r(6.0f, 12.8f);
        path.r(8.0f, 11.0f);
        path.f(12.0f, 12.0f);
        path.r(18.0f, 12.0f);
    }
}
