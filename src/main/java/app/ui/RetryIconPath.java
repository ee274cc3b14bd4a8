package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton used for the retry tab.
 */
public final class RetryIconPath extends Lambda implements Function1 {
    public static final RetryIconPath INSTANCE = new RetryIconPath();

    public RetryIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Not closed, unlike PlayIconPath. The last three points, (19, 1), (19, 6) and (14, 6),
        // start near the first point (19, 5).
        path.f(19.0f, 5.0f);
        path.j(16.0f, 1.0f, 10.0f, 2.0f);
        path.j(3.0f, 3.0f, 4.0f, 10.0f);
        path.j(5.0f, 17.0f, 13.0f, 16.0f);
        path.j(18.0f, 16.0f, 20.0f, 12.0f);
        path.f(19.0f, 1.0f);
        path.r(19.0f, 6.0f);
        path.r(14.0f, 6.0f);
    }
}
