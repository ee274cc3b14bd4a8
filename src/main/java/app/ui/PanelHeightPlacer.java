/*
 * Places the child measured by composerPanelHeight at its layout's top-left corner; that layout
 * adopts the child's size, so the child fills it exactly.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.layout.Placeable;

public final class PanelHeightPlacer extends Lambda<Unit> implements Function1<Placeable.PlacementScope, Unit> {
    public final Placeable $placeable;

    public PanelHeightPlacer(Placeable placeable) {
        super(1);
        this.$placeable = placeable;
    }

    public final void placeChild(Placeable.PlacementScope placementScope) {
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        placementScope.place(this.$placeable, 0, 0, 0.0F);
    }

    @Override
    public Unit invoke(Placeable.PlacementScope placementScope) {
        // Placement happens in placeChild; invoke only adapts it to Function1 by returning Unit.
        placeChild(placementScope);
        return Unit.INSTANCE;
    }
}
