package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanLoginDescription extends Lambda implements Function1 {
    public static final ScanLoginDescription INSTANCE = new ScanLoginDescription();

    public ScanLoginDescription() {
        super(1);
    }

    public final void applyScanLoginSemantics(u0.v_2 semantics) {
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        u0.t_2.O(semantics, "\u626b\u4e00\u626b\u767b\u5f55\u7535\u8111\u7aef");
    }

    @Override
    public Object invoke(Object o) {
        applyScanLoginSemantics((u0.v_2) o);
        return Unit.INSTANCE;
    }
}
