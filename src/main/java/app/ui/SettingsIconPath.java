package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton; INSTANCE is reused for every settings draw.
 */
public final class SettingsIconPath extends Lambda implements Function1 {
    public static final SettingsIconPath INSTANCE = new SettingsIconPath();

    public SettingsIconPath() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Z.N0_2) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Z.N0_2 path) {
        z3.o_2.e(path, "$this$path");
        // Twelve points, symmetric about x = 12 and y = 9, the same centre as the circle drawn
        // beside it.
        path.f(9.0f, 2.0f);
        path.r(15.0f, 2.0f);
        path.r(16.0f, 5.0f);
        path.r(20.0f, 6.0f);
        path.r(20.0f, 12.0f);
        path.r(16.0f, 13.0f);
        path.r(15.0f, 16.0f);
        path.r(9.0f, 16.0f);
        path.r(8.0f, 13.0f);
        path.r(4.0f, 12.0f);
        path.r(4.0f, 6.0f);
        path.r(8.0f, 5.0f);
        path.close();
    }
}
