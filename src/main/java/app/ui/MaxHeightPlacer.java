package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaxHeightPlacer extends Lambda implements Function1<m0.T_2.a_2, Unit> {
    public final m0.T_2 $placeable;

    public MaxHeightPlacer(m0.T_2 placeable) {
        super(1);
        this.$placeable = placeable;
    }

    public final void placeChild(m0.T_2.a_2 placementScope) {
        Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
        m0.T_2.a_2.j(placementScope, this.$placeable, 0, 0, 0.0f, 4, null);
    }

    @Override
    public Unit invoke(m0.T_2.a_2 placementScope) {
        placeChild(placementScope);
        return Unit.INSTANCE;
    }
}
