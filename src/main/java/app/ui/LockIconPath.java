package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton for the lock tab.
 */
public final class LockIconPath extends Lambda implements Function1 {
    public static final LockIconPath INSTANCE = new LockIconPath();

    public LockIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Points span x 8 to 16 and stop at y 7, the top edge of the 14 by 10 rectangle drawn just
        // before.
        path.f(8.0f, 7.0f);
        path.r(8.0f, 5.0f);
        path.j(8.0f, 1.0f, 12.0f, 1.0f);
        path.j(16.0f, 1.0f, 16.0f, 5.0f);
        path.r(16.0f, 7.0f);
    }
}
