/*
 * Computes the target horizontal offset for the drawer's slide-out as one eighth of the full
 * width, using integer division. A width of 400 px ends the panel 50 px to the right, mirroring
 * DrawerEnterOffset.
 */
package app.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DrawerExitOffset extends Lambda implements Function1 {
    public static final DrawerExitOffset INSTANCE = new DrawerExitOffset();

    public DrawerExitOffset() {
        super(1);
    }

    public final Integer invoke(int targetWidth) {
        return Integer.valueOf(targetWidth / 8);
    }

    @Override
    public Object invoke(Object o) {
        return invoke(((Number) o).intValue());
    }
}
