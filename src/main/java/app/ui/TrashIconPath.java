package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton for the delete tab.
 */
public final class TrashIconPath extends Lambda implements Function1 {
    public static final TrashIconPath INSTANCE = new TrashIconPath();

    public TrashIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Drawn after a separate line across y = 4. Points stay within x 6 to 18 and y 1 to 16.
        path.f(9.0f, 4.0f);
        path.r(9.0f, 1.0f);
        path.r(15.0f, 1.0f);
        path.r(15.0f, 4.0f);
        path.f(6.0f, 4.0f);
        path.r(7.0f, 16.0f);
        path.r(17.0f, 16.0f);
        path.r(18.0f, 4.0f);
        path.f(10.0f, 7.0f);
        path.r(10.0f, 13.0f);
        path.f(14.0f, 7.0f);
        path.r(14.0f, 13.0f);
    }
}
