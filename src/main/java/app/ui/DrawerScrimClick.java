/*
 * A singleton click handler that does nothing and returns Unit. DrawerContainer attaches it to the
 * panel so taps on the panel are consumed there instead of reaching the dismiss layer that calls
 * onDismiss.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrawerScrimClick extends Lambda implements Function0 {
    public static final DrawerScrimClick INSTANCE = new DrawerScrimClick();

    public DrawerScrimClick() {
        super(0);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    // Swallows clicks on the drawer panel.
    public final void run() {
    }
}
