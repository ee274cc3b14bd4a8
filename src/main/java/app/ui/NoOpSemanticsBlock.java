/*
 * A semantics block that sets no properties. Passed to clearAndSetSemantics on the notice's icon
 * tile, it removes all semantics below that tile without adding any of its own.
 */
package app.ui;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpSemanticsBlock extends Lambda implements Function1 {
    public static final NoOpSemanticsBlock INSTANCE = new NoOpSemanticsBlock();

    public NoOpSemanticsBlock() {
        super(1);
    }

    /**
     * Only the null check runs. Leaving the receiver untouched is what keeps the tile hidden from
     * accessibility services.
     */
    public final void clearSemantics(SemanticsPropertyReceiver $this$clearAndSetSemantics) {
        Intrinsics.checkNotNullParameter($this$clearAndSetSemantics, "$this$clearAndSetSemantics");
    }

    @Override
    public Object invoke(Object receiver) {
        clearSemantics((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }
}
