package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton for one of the tab names.
 */
public final class HomeIconPath extends Lambda implements Function1 {
    public static final HomeIconPath INSTANCE = new HomeIconPath();

    public HomeIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Three groups, each begun by an f call at (2, 8), (5, 8) and (10, 16). Nothing goes below
        // y 16, inside the 18-unit height this icon is scaled to.
        path.f(2.0f, 8.0f);
        path.r(11.0f, 2.5f);
        path.j(12.0f, 1.5f, 13.0f, 2.5f);
        path.r(22.0f, 8.0f);
        path.f(5.0f, 8.0f);
        path.r(5.0f, 14.0f);
        path.j(5.0f, 16.0f, 7.0f, 16.0f);
        path.r(17.0f, 16.0f);
        path.j(19.0f, 16.0f, 19.0f, 14.0f);
        path.r(19.0f, 8.0f);
        path.f(10.0f, 16.0f);
        path.r(10.0f, 11.0f);
        path.r(14.0f, 11.0f);
        path.r(14.0f, 16.0f);
    }
}
