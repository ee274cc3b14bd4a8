/*
 * Semantics block for the scan button in PersonalPageActions. Applied through the single INSTANCE,
 * it sets a fixed content description so accessibility services can announce a button that shows
 * only an icon.
 */
package app.ui;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ScanLoginDescription extends Lambda implements Function1 {
    public static final ScanLoginDescription INSTANCE = new ScanLoginDescription();

    public ScanLoginDescription() {
        super(1);
    }

    public final void applyScanLoginSemantics(SemanticsPropertyReceiver semantics) {
        // The receiver must be non-null; a null one throws before any property is set.
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        SemanticsPropertiesKt.setContentDescription(semantics, "\u626b\u4e00\u626b\u767b\u5f55\u7535\u8111\u7aef");
    }

    @Override
    public Object invoke(Object o) {
        applyScanLoginSemantics((SemanticsPropertyReceiver) o);
        return Unit.INSTANCE;
    }
}
