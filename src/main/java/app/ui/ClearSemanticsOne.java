/*
 * Holds one stateless one-argument function that EditionEmblem passes to clearAndSetSemantics. Its
 * body only null-checks the receiver, so no semantics property is set again after clearing.
 */
package app.ui;

import kotlin.Unit;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Empty clearAndSetSemantics block: hides the node from accessibility
public final class ClearSemanticsOne extends Lambda implements Function1 {
    public static final ClearSemanticsOne INSTANCE = new ClearSemanticsOne();

    public ClearSemanticsOne() {
        super(1);
    }

    public final void clearSemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$clearAndSetSemantics");
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the untyped argument back to the receiver type; any other type throws
        // ClassCastException.
        clearSemantics((SemanticsPropertyReceiver) obj);
        return Unit.INSTANCE;
    }
}
