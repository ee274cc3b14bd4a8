package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton for the chevron tab.
 */
public final class ChevronIconPath extends Lambda implements Function1 {
    public static final ChevronIconPath INSTANCE = new ChevronIconPath();

    public ChevronIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Three open points from (9, 3) to (9, 15), turning at (15, 9), the middle of the 18-unit
        // height.
        path.f(9.0f, 3.0f);
        path.r(15.0f, 9.0f);
        path.r(9.0f, 15.0f);
    }
}
