/*
 * Placement callback built by the page layout block in PlaybackChromeTransitionKt. It keeps the
 * measured page and a settled-hidden flag, and placeChild places the page with no vertical offset
 * and zIndex 0.
 */
package app.ui;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackOffsetBlock extends Lambda implements Function1 {
    public final Placeable placeable;
    public final boolean offsetActive;

    public PlaybackOffsetBlock(Placeable placeable, boolean offsetActive) {
        super(1);
        this.placeable = placeable;
        this.offsetActive = offsetActive;
    }

    @Override
    public Object invoke(Object obj) {
        placeChild((Placeable.PlacementScope) obj);
        return Unit.INSTANCE;
    }

    public final void placeChild(Placeable.PlacementScope placementScope) {
        // Example: a 400-pixel-wide page is placed at x = 800, y = 0 when offsetActive is true,
        // and at 0, 0 otherwise.
        Placeable child = placeable;
        // A settled hidden page is pushed two widths to the side.
        placementScope.place(child, offsetActive ? child.getWidth() * 2 : 0, 0, 0.0F);
    }
}
